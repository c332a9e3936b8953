/*
 * Serves as the content function for navigation destinations: invoke receives the animated scope,
 * the back stack entry, the composer and an Integer, and switching_field picks which screen
 * composable to call with that composer. Each screen branch only null-checks the scope and entry
 * and then returns Unit; the one non-screen branch builds and returns a selection-behaviour object
 * instead. JezdanAppComposables creates instances with ids 0 and 2 to 8.
 */
package org.brimetix.jezdan.ui;

import android.content.Context;

import androidx.compose.animation.AnimatedContentScopeImpl;
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl;
import androidx.compose.foundation.text.selection.SelectedTextType;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.text.intl.LocaleList;
import androidx.navigation.NavBackStackEntry;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function4;

import org.brimetix.jezdan.support.SupportScreenKt;
import org.brimetix.jezdan.ui.budgets.BudgetsScreenKt;
import org.brimetix.jezdan.ui.categories.CategoriesScreenKt;
import org.brimetix.jezdan.ui.debts.DebtsScreenKt;
import org.brimetix.jezdan.ui.rates.RatesScreenKt;
import org.brimetix.jezdan.ui.rosca.RoscaScreenKt;
import org.brimetix.jezdan.ui.settings.SettingsScreenKt;
import org.brimetix.jezdan.ui.wealth.WealthScreenKt;

public final class ScreenComposableLambda implements Function4 {
    
    /**
     * Chooses the branch in invoke: 0 Budgets, 1 selection behaviours, 2 Categories, 3 Debts, 4
     * Rosca, 5 Wealth, 6 Support, 7 Rates, and 8 or any other value Currencies.
     */
    public final int switching_field;
    
    public ScreenComposableLambda(int switching_field) {
        this.switching_field = switching_field;
    }
    
    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        // Arguments arrive as Object, so a wrong argument type for the chosen branch throws
        // ClassCastException at the cast.
        switch (this.switching_field) {
            case 0:
                AnimatedContentScopeImpl $this$composable = (AnimatedContentScopeImpl) p1;
                NavBackStackEntry entry = (NavBackStackEntry) p2;
                ComposerImpl $composer = (ComposerImpl) p3;
                ((Integer) p4).getClass();
                $this$composable.getClass();
                entry.getClass();
                // Only the composer is forwarded; null and 0 fill the other two arguments.
                BudgetsScreenKt.BudgetsScreen(null, $composer, 0);
                break;
            case 1: {
                CoroutineContext context = (CoroutineContext) p1;
                Context context2 = (Context) p2;
                SelectedTextType selectedTextType = (SelectedTextType) p3;
                LocaleList localeList = (LocaleList) p4;
                // Returns the new object directly, skipping the Unit return shared by the screen
                // branches.
                return new PlatformSelectionBehaviorsImpl(context, context2, selectedTextType, localeList);
            }
            case 2: {
                AnimatedContentScopeImpl $this$composable2 = (AnimatedContentScopeImpl) p1;
                NavBackStackEntry entry2 = (NavBackStackEntry) p2;
                ComposerImpl $composer2 = (ComposerImpl) p3;
                ((Integer) p4).getClass();
                $this$composable2.getClass();
                entry2.getClass();
                CategoriesScreenKt.CategoriesScreen(null, $composer2, 0);
                break;
            }
            case 3: {
                AnimatedContentScopeImpl $this$composable3 = (AnimatedContentScopeImpl) p1;
                NavBackStackEntry entry3 = (NavBackStackEntry) p2;
                ComposerImpl $composer3 = (ComposerImpl) p3;
                ((Integer) p4).getClass();
                $this$composable3.getClass();
                entry3.getClass();
                DebtsScreenKt.DebtsScreen(null, $composer3, 0);
                break;
            }
            case 4: {
                AnimatedContentScopeImpl $this$composable4 = (AnimatedContentScopeImpl) p1;
                NavBackStackEntry entry4 = (NavBackStackEntry) p2;
                ComposerImpl $composer4 = (ComposerImpl) p3;
                ((Integer) p4).getClass();
                $this$composable4.getClass();
                entry4.getClass();
                RoscaScreenKt.RoscaScreen(null, $composer4, 0);
                break;
            }
            case 5: {
                AnimatedContentScopeImpl $this$composable5 = (AnimatedContentScopeImpl) p1;
                NavBackStackEntry entry5 = (NavBackStackEntry) p2;
                ComposerImpl $composer5 = (ComposerImpl) p3;
                ((Integer) p4).getClass();
                $this$composable5.getClass();
                entry5.getClass();
                WealthScreenKt.WealthScreen(null, $composer5, 0);
                break;
            }
            case 6: {
                AnimatedContentScopeImpl $this$composable6 = (AnimatedContentScopeImpl) p1;
                NavBackStackEntry entry6 = (NavBackStackEntry) p2;
                ComposerImpl $composer6 = (ComposerImpl) p3;
                ((Integer) p4).intValue();
                $this$composable6.getClass();
                entry6.getClass();
                // SupportScreen takes the 0 first and the composer second, the reverse of the
                // other screen calls.
                SupportScreenKt.SupportScreen(0, $composer6);
                break;
            }
            case 7: {
                AnimatedContentScopeImpl $this$composable7 = (AnimatedContentScopeImpl) p1;
                NavBackStackEntry entry7 = (NavBackStackEntry) p2;
                ComposerImpl $composer7 = (ComposerImpl) p3;
                ((Integer) p4).getClass();
                $this$composable7.getClass();
                entry7.getClass();
                RatesScreenKt.RatesScreen(null, $composer7, 0);
                break;
            }
            // Reached for id 8 and for any id outside 0 to 7, so an unknown id shows the
            // currencies screen rather than failing.
            default: {
                AnimatedContentScopeImpl $this$composable8 = (AnimatedContentScopeImpl) p1;
                NavBackStackEntry entry8 = (NavBackStackEntry) p2;
                ComposerImpl $composer8 = (ComposerImpl) p3;
                ((Integer) p4).getClass();
                $this$composable8.getClass();
                entry8.getClass();
                // Draws CurrenciesScreen, which is declared in SettingsScreenKt.
                SettingsScreenKt.CurrenciesScreen(null, $composer8, 0);
                break;
            }
        }
        // Every branch except case 1 reaches here, so screen invocations always yield Unit.
        return Unit.INSTANCE;
    }
}
