/*
 * Three goal states: ACTIVE, REACHED and ARCHIVED, as a closed set.
 */
package org.brimetix.jezdan.data.db;

public enum GoalStatus { ACTIVE, REACHED, ARCHIVED }
