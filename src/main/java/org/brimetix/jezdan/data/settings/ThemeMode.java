package org.brimetix.jezdan.data.settings;

/** Theme selection. */
public enum ThemeMode { SYSTEM, LIGHT, DARK }
