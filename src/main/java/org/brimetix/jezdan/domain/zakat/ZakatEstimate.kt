package org.brimetix.jezdan.domain.zakat

/** The zakat estimate result. */
public data class ZakatEstimate(
    public val base: ZakatBase,
    public val nisabStandard: NisabStandard,
    /** The nisab threshold in minor units, or null if unknown. */
    public val nisabMinor: Long?,
    /** Whether the net base reaches the nisab. */
    public val isAboveNisab: Boolean,
    /** Amount due in minor units. */
    public val dueMinor: Long,
    /** Whether the estimate could not be fully computed. */
    public val incomplete: Boolean,
)
