package org.brimetix.jezdan

import android.os.Build
import android.view.View
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.text.input.internal.Api34StartStylusHandwriting
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.ui.platform.MotionDurationScaleImpl
import androidx.compose.ui.platform.WeakCache
import kotlin.jvm.internal.Ref
import kotlin.uuid.push
import kotlinx.coroutines.channels.ProducerCoroutine
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.flow.update
import org.brimetix.jezdan.data.repo.AccountWithBalance
import org.brimetix.jezdan.data.settings.JezdanSettings
import org.brimetix.jezdan.ui.transfer.TransferViewModel

/**
 * The receiver must be the type that the classId branch casts it to, or emit throws
 * ClassCastException.
 */
class MainActivityCollector(val classId: Int, val receiver: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (this.classId) {
            0 -> {
                push((this.receiver as MainActivity).applicationContext)
            }

            1 -> {
                val cache = this.receiver as WeakCache
                if (Build.VERSION.SDK_INT >= 34) {
                    Api34StartStylusHandwriting.startStylusHandwriting(cache.getImm(), cache.values as View)
                }
            }

            2 -> {
                val interaction = value as Interaction
                val state = this.receiver as ParcelableSnapshotMutableIntState
                // The count stays balanced only if each Press or Focus is later matched by exactly
                // one Release, Cancel or Unfocus. Other interactions leave it unchanged.
                if (interaction is PressInteraction.Press || interaction is FocusInteraction.Focus) {
                    state.intValue = state.intValue + 1
                } else if (interaction is PressInteraction.Release ||
                    interaction is FocusInteraction.Unfocus ||
                    interaction is PressInteraction.Cancel
                ) {
                    state.intValue = state.intValue - 1
                }
            }

            3 -> {
                val floatValue = (value as Number).toFloat()
                (this.receiver as MotionDurationScaleImpl).scaleFactor = floatValue
            }

            4 -> {
                @Suppress("UNCHECKED_CAST")
                val coroutine = this.receiver as ProducerCoroutine<Any?>
                // A null value is sent as the NULL marker, so the consumer must map it back.
                coroutine.send(value ?: NULL)
            }

            5 -> {
                @Suppress("UNCHECKED_CAST")
                (this.receiver as Ref.ObjectRef<Any?>).element = value
                // The value is stored before the throw, so the caller reads it after the flow is
                // aborted on the first value.
                throw AbortFlowException(this)
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val pair = value as Pair<List<AccountWithBalance>, JezdanSettings>
                val wallets: List<AccountWithBalance> = pair.first
                val settings: JezdanSettings = pair.second
                val model = this.receiver as TransferViewModel
                // This must be read before walletsCache is overwritten. If the first list is
                // empty, firstRun stays true for the next emission.
                val firstRun: Boolean = model.walletsCache.isEmpty()
                model.walletsCache = wallets
                // An existing fromId is kept, so later emissions never override a source that is
                // already chosen.
                model.local.update { state ->
                    if (state.fromId == null) {
                        // Prefer the default account while it is still among the wallets, else the first wallet.
                        val pref = settings.defaultAccountId?.takeIf { id -> wallets.any { it.account.id == id } }
                        state.copy(fromId = pref ?: wallets.firstOrNull()?.account?.id)
                    } else {
                        state
                    }
                }
                if (firstRun && wallets.isNotEmpty()) {
                    model.recomputeDerived()
                    model.maybePrefillRate()
                }
            }
        }
    }
}
