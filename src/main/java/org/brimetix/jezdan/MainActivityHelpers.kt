/*
 * Standalone helpers that read the local epoch day, close cursors, statements and closeables,
 * build strings from parts, and store Room table columns. None of them calls another or keeps
 * state.
 */
package org.brimetix.jezdan

import android.database.Cursor
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteStatement
import java.time.LocalDate
import java.time.ZoneId
import java.util.LinkedHashMap
import java.util.LinkedHashSet

/**
 * Counts days from the epoch in the device's default time zone, so the value steps by one at local
 * midnight.
 */
fun currentEpochDay(): Long = LocalDate.now(ZoneId.systemDefault()).toEpochDay()

private fun closeCursor(cursor: Cursor) {
    cursor.close()
}

/**
 * Order is a, n, b, other: a="x", n=1, b="-", other=2 gives "x1-2".
 */
private fun concatMixed(n: Int, other: Int, a: String, b: String): String =
    "$a$n$b$other"

@Composable
private fun spacerAndStringResource(modifier: Modifier, h: Float, resId: Int): String {
    Spacer(modifier = modifier.height(h.dp))
    return stringResource(resId)
}

private fun describeTables(a: String, x: androidx.room.util.TableInfo, b: String, y: androidx.room.util.TableInfo): String =
    "$a$x$b$y"

/**
 * Returns the builder's whole contents, not only the appended part, and the builder keeps the
 * additions.
 */
private fun appendWithChar(builder: StringBuilder, a: String, c: Char): String = builder.append(a).append(c).toString()

private fun buildFiveParts(a: String, b: String, c: String, d: String, e: String): StringBuilder =
    StringBuilder(a).append(b).append(c).append(d).append(e)

/**
 * A column already stored under the same key is replaced; the returned set is new, empty and not
 * linked to the map.
 */
private fun putColumnAndNewSet(map: LinkedHashMap<String, androidx.room.util.TableInfo.Column>, key: String, value: androidx.room.util.TableInfo.Column): LinkedHashSet<androidx.room.util.TableInfo.Index> {
    map[key] = value
    return LinkedHashSet<TableInfo.Index>()
}

private fun useKeys(a: Int, b: Int, c: Int, d: Int, e: Int) {
    Key(a)
    Key(b)
    Key(c)
    Key(d)
    Key(e)
}

/**
 * An empty list hashes to 1, so second=2 and initial=31 give (2+1)*31=93; large products wrap
 * silently.
 */
private fun hashCombine(firstList: List<*>, second: Int, initial: Int): Int = (second + firstList.hashCode()) * initial

private fun closeStatement(statement: SQLiteStatement) {
    statement.close()
}

private fun closeCloseable(closeable: AutoCloseable) {
    closeable.close()
}

/**
 * A null b is written as the text "null".
 */
private fun appendLongAndLong(builder: StringBuilder, a: Long, s: String, b: Long?) {
    builder.append(a)
    builder.append(s)
    builder.append(b)
}

private fun appendWithLong(builder: StringBuilder, a: String, l: Long, s: String) {
    builder.append(a)
    builder.append(l)
    builder.append(s)
}

private fun appendFourParts(builder: StringBuilder, a: String, b: String, c: String, d: String) {
    builder.append(a)
    builder.append(b)
    builder.append(c)
    builder.append(d)
}
