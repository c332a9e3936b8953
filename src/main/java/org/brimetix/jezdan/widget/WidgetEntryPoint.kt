package org.brimetix.jezdan.widget

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Entry point into the singleton graph for the widgets, which Hilt cannot inject. The singleton
 * component implements it; the widget renderer adds the accessors it reads.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface WidgetEntryPoint
