/*
 * For class id 0, every emitted value, whatever it is, pushes the receiver MainActivity's
 * application context; any other id does nothing.
 */
package org.brimetix.jezdan

import kotlinx.coroutines.flow.FlowCollector
import org.brimetix.jezdan.widget.WidgetUpdater.push

class MainActivityCollector(val classId: Int, val receiver: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (this.classId) {
            0 -> {
                push((this.receiver as MainActivity).applicationContext)
            }
        }
    }
}
