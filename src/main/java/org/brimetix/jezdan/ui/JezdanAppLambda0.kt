/*
 * Acts as a single no-argument factory whose result is picked by the classId given at
 * construction. Depending on the id it returns Compose mutable states with starting values,
 * kotlinx list and map serializers for the backup DTO types, icon groups, a name-to-icon lookup or
 * theme color and style objects. Callers must cast the Any result to the type their id yields.
 */
package org.brimetix.jezdan.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.*
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.vector.ImageVector
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import org.brimetix.jezdan.R
import org.brimetix.jezdan.data.backup.AssetHoldingDto
import org.brimetix.jezdan.data.backup.AssetPriceDto
import org.brimetix.jezdan.data.backup.BudgetCategoryDto
import org.brimetix.jezdan.data.backup.BudgetDto
import org.brimetix.jezdan.data.backup.DebtDto
import org.brimetix.jezdan.data.backup.RecurringRuleDto
import org.brimetix.jezdan.data.backup.RemittanceDto
import org.brimetix.jezdan.data.backup.RoscaDto
import org.brimetix.jezdan.data.backup.RoscaEventDto
import org.brimetix.jezdan.data.backup.RoscaMemberDto
import org.brimetix.jezdan.data.backup.RoscaMemberPaymentDto
import org.brimetix.jezdan.data.backup.TemplateDto
import org.brimetix.jezdan.data.backup.TransactionDto
import org.brimetix.jezdan.data.db.TxType
import org.brimetix.jezdan.ui.categories.ROW_HEIGHT
import org.brimetix.jezdan.ui.common.CategoryIconGroup
import org.brimetix.jezdan.ui.common.CategoryIcons
import org.brimetix.jezdan.ui.theme.JezdanAmountStyles
import org.brimetix.jezdan.ui.theme.JezdanChartColors
import org.brimetix.jezdan.ui.theme.JezdanMoneyColors
import org.brimetix.jezdan.ui.theme.JezdanSectionColors

public class JezdanAppLambda0(
   public val classId: Int,
) : Function0<Any> {
   /**
    * Returns a value chosen only by classId and keeps nothing between calls, so each call for an
    * id that creates a state gives a separate, independent state holder.
    */
   public override operator fun invoke(): Any {
      // Ids 0 to 28 each have their own branch; any other value, including a negative one, falls
      // through to JezdanSectionColors.Light.
      when (classId) {
         0 -> return mutableStateOf(TxType.EXPENSE)
         // Ids 1 to 13 each wrap one DTO serializer in ListSerializer so a whole list of that
         // record type is encoded or decoded in one step.
         1 -> return ListSerializer(TransactionDto.serializer())
         2 -> return ListSerializer(BudgetDto.serializer())
         3 -> return ListSerializer(BudgetCategoryDto.serializer())
         4 -> return ListSerializer(RecurringRuleDto.serializer())
         5 -> return ListSerializer(TemplateDto.serializer())
         6 -> return ListSerializer(DebtDto.serializer())
         7 -> return ListSerializer(RoscaDto.serializer())
         8 -> return ListSerializer(RoscaEventDto.serializer())
         9 -> return ListSerializer(RoscaMemberDto.serializer())
         10 -> return ListSerializer(RoscaMemberPaymentDto.serializer())
         11 -> return ListSerializer(AssetHoldingDto.serializer())
         12 -> return ListSerializer(AssetPriceDto.serializer())
         13 -> return ListSerializer(RemittanceDto.serializer())
         // Ids 14 and 15 give string-keyed map serializers, one with string values and one with
         // integer values.
         14 -> return MapSerializer(String.serializer(), String.serializer())
         15 -> return MapSerializer(String.serializer(), Int.serializer())
         16 -> return mutableStateOf<String?>(null)
         17 -> return mutableStateOf(false)
         18 -> return mutableStateOf<Any?>(null)
         19 -> return mutableStateOf(false)
         20 -> {
            // ROW_HEIGHT is read but its value is not used
            ROW_HEIGHT
            return Unit
         }
         // The groups are built once, in CategoryIcons.
         21 -> return CategoryIcons.groups
         22 -> {
            // Collects every group's icon pairs into one list, keeping group order.
            val merged = ArrayList<Pair<String, ImageVector>>()

            for (group in CategoryIcons.groups) {
               merged.addAll(group.icons)
            }

            // toMap keeps the last pair for a repeated key, so if two groups both list the same
            // key, the icon from the later group wins.
            return merged.toMap()
         }
         23 -> return 3
         24 -> return mutableStateOf("SYP")
         25 -> return mutableStateOf("")
         // Ids 26 to 28 and the fallback branch pick the Light or Default entry of a theme holder.
         26 -> return JezdanMoneyColors.Light
         27 -> return JezdanAmountStyles.Default
         28 -> return JezdanChartColors.Light
         else -> return JezdanSectionColors.Light
      }
   }

}
