/*
 * Holds fourteen ComposableLambdaImpl instances built once in the static initializer, each pairing
 * a fixed integer key with a content function, so the same lambda object is reused on every access
 * rather than rebuilt. Eight of them wrap ScreenComposableLambda, whose id picks which screen is
 * drawn; the rest wrap lambdas from other classes.
 */
package org.brimetix.jezdan.ui;

import androidx.compose.material3.BadgeKt$$ExternalSyntheticLambda2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlinx.coroutines.CoroutineContextKt$$ExternalSyntheticLambda2;

/**
 * Abstract with only static members, so it acts as a holder and cannot be instantiated directly.
 */
public abstract class JezdanAppComposables {
    public static final ComposableLambdaImpl composable1;
    public static final ComposableLambdaImpl composable10;
    public static final ComposableLambdaImpl composable11;
    public static final ComposableLambdaImpl composable12;
    public static final ComposableLambdaImpl composable13;
    public static final ComposableLambdaImpl composable14;
    public static final ComposableLambdaImpl composable2;
    public static final ComposableLambdaImpl composable3;
    public static final ComposableLambdaImpl composable4;
    public static final ComposableLambdaImpl composable5;
    public static final ComposableLambdaImpl composable6;
    public static final ComposableLambdaImpl composable7;
    public static final ComposableLambdaImpl composable8;
    public static final ComposableLambdaImpl composable9;
    
    static {
        // Field names do not follow build order or id: composable1 wraps id 6 and composable14 id
        // 7 of CoroutineContextKt$$ExternalSyntheticLambda2, whose behaviour is defined in that
        // class.
        CoroutineContextKt$$ExternalSyntheticLambda2 content1 = new CoroutineContextKt$$ExternalSyntheticLambda2(6, (byte) 0);
        composable1 = new ComposableLambdaImpl(-1948297881, content1, false);
        CoroutineContextKt$$ExternalSyntheticLambda2 content2 = new CoroutineContextKt$$ExternalSyntheticLambda2(8, (byte) 0);
        composable2 = new ComposableLambdaImpl(1874672006, content2, false);
        // ScreenComposableLambda ids map as composable3 to Budgets (0), composable4 to Support
        // (6), composable5 to Rates (7), composable6 to Currencies (8), composable7 to Categories
        // (2), composable8 to Debts (3), composable9 to Rosca (4) and composable10 to Wealth (5).
        ScreenComposableLambda content3 = new ScreenComposableLambda(0);
        composable3 = new ComposableLambdaImpl(1390084745, content3, false);
        ScreenComposableLambda content4 = new ScreenComposableLambda(6);
        composable4 = new ComposableLambdaImpl(478512140, content4, false);
        ScreenComposableLambda content5 = new ScreenComposableLambda(7);
        composable5 = new ComposableLambdaImpl(-433060465, content5, false);
        ScreenComposableLambda content6 = new ScreenComposableLambda(8);
        composable6 = new ComposableLambdaImpl(-736918000, content6, false);
        ScreenComposableLambda content7 = new ScreenComposableLambda(2);
        composable7 = new ComposableLambdaImpl(-1313596420, content7, false);
        ScreenComposableLambda content8 = new ScreenComposableLambda(3);
        composable8 = new ComposableLambdaImpl(-1617453955, content8, false);
        ScreenComposableLambda content9 = new ScreenComposableLambda(4);
        composable9 = new ComposableLambdaImpl(-1921311490, content9, false);
        ScreenComposableLambda content10 = new ScreenComposableLambda(5);
        composable10 = new ComposableLambdaImpl(2069798271, content10, false);
        // composable11 to composable13 wrap BadgeKt$$ExternalSyntheticLambda2 with ids 9, 10 and
        // 11.
        BadgeKt$$ExternalSyntheticLambda2 content11 = new BadgeKt$$ExternalSyntheticLambda2(9);
        composable11 = new ComposableLambdaImpl(520509730, content11, false);
        BadgeKt$$ExternalSyntheticLambda2 content12 = new BadgeKt$$ExternalSyntheticLambda2(10);
        composable12 = new ComposableLambdaImpl(-1255458945, content12, false);
        BadgeKt$$ExternalSyntheticLambda2 content13 = new BadgeKt$$ExternalSyntheticLambda2(11);
        composable13 = new ComposableLambdaImpl(-1099788088, content13, false);
        CoroutineContextKt$$ExternalSyntheticLambda2 content14 = new CoroutineContextKt$$ExternalSyntheticLambda2(7, (byte) 0);
        composable14 = new ComposableLambdaImpl(391537961, content14, false);
    }
}
