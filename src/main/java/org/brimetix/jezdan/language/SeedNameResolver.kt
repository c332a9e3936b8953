package org.brimetix.jezdan.language

import android.content.Context

/** Maps a seed category key to its localized name, or null if the key is not a seed. */
public fun seedNameResolver(context: Context): (String) -> String? = { key ->
    SeedNames.ids[key]?.let { context.getString(it) }
}
