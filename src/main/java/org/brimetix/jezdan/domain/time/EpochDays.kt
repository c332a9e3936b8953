package org.brimetix.jezdan.domain.time

import java.time.LocalDate

/** The calendar date of this epoch day. */
fun Int.toLocalDate(): LocalDate = LocalDate.ofEpochDay(toLong())
