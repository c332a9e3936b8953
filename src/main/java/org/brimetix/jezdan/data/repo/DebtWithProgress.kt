package org.brimetix.jezdan.data.repo

import java.time.LocalDate
import org.brimetix.jezdan.data.db.DebtStatus
import org.brimetix.jezdan.data.db.entity.DebtEntity

/** ملخص جاهز للعرض: الدين + الطرف + ما تم سداده حتى الآن + المتبقي. */
data class DebtWithProgress(
    val debt: DebtEntity,
    val partyName: String,
    /** مجموع الدفعات. */
    val repaidMinor: Long,
) {
    /**
     * Overpayment never yields a negative remainder: principal 500 with repayments of 700 gives 0,
     * not -200.
     */
    val remainingMinor: Long get() = (debt.principalMinor - repaidMinor).coerceAtLeast(0)

    /** متأخّر: دين مفتوح تجاوز تاريخ استحقاقه اليوم المعطى (بعدد الأيام منذ الحقبة). */
    fun isOverdue(today: Int = LocalDate.now().toEpochDay().toInt()): Boolean =
        debt.status == DebtStatus.OPEN && debt.dueOn.let { it != null && it < today }
}
