/*
 * Value type for a navigation tab whose equality and hash cover the route, label resource and icon
 * together.
 */
package org.brimetix.jezdan.ui;

import androidx.compose.ui.graphics.vector.ImageVector;

/** A navigation tab: its route, label resource and icon. */
public final class Tab {
    public final String route;
    public final int labelRes;
    public final ImageVector icon;

    public Tab(String route, int labelRes, ImageVector icon) {
        this.route = route;
        this.labelRes = labelRes;
        this.icon = icon;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Tab)) return false;
        Tab tab = (Tab) o;
        // route and icon are dereferenced, so a null in either throws here.
        return route.equals(tab.route) && labelRes == tab.labelRes && icon.equals(tab.icon);
    }

    @Override
    public final int hashCode() {
        // Route hash 5, labelRes 2 and icon hash 7 give (5*31+2)*31+7 = 4874; overflow wraps
        // silently.
        int result = route.hashCode() * 31;
        result = (result + Integer.hashCode(labelRes)) * 31;
        return icon.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "Tab(route=" + route + ", labelRes=" + labelRes + ", icon=" + icon + ")";
    }
}
