/*
 * Holds the fixed content slots of the wealth screen: spacers for lazy-list items, and the labels
 * drawn inside text, outlined and filled buttons. Each instance keeps one final classId, and
 * invoke switches on it to pick one of seventeen bodies. A caller builds one instance per slot and
 * passes it wherever a Function3 is expected, taking a receiver scope, the ComposerImpl and a
 * packed change-flags int. Every body either emits its content or tells the composer to skip the
 * group, and always returns Unit. Instances share no mutable state, so a single object can be
 * handed to the same slot on every composition.
 */
package org.brimetix.jezdan.ui.wealth;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyItemScopeImpl;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.DensityKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import org.brimetix.jezdan.R;
import org.brimetix.jezdan.ui.theme.JezdanSpacing;

/**
 * The three arguments arrive in the Compose content-lambda order: the receiver scope, the
 * composer, then the flags. A LazyItemScopeImpl receiver marks a list-item body, and a RowScope
 * receiver marks a button body.
 */
public final class ComposableSingletons$WealthScreenKt$$ExternalSyntheticLambda0 implements Function3 {
    /**
     * Routes invoke to its branch. Values 0 to 15 have their own case. Any other value, negative
     * or above 15, falls to the default branch, which draws the save label.
     */
    public final /* synthetic */ int classId;

    /**
     * The constructor does no range check, so an unknown id is accepted silently and renders the
     * default branch rather than failing.
     */
    public /* synthetic */ ComposableSingletons$WealthScreenKt$$ExternalSyntheticLambda0(int i) {
        this.classId = i;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The id is read once per call, so a single method body can serve every slot.
        int i = this.classId;
        // These values are hoisted so every branch can use them. The Modifier companion is the
        // empty base for the spacer heights, and Unit is the only value any branch returns.
        Modifier$Companion modifier$Companion = Modifier$Companion.$$INSTANCE;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                // The casts rely on the argument order above. Passing arguments in another order
                // throws ClassCastException before anything is drawn.
                LazyItemScopeImpl item = (LazyItemScopeImpl) obj;
                ComposerImpl composer = (ComposerImpl) obj2;
                int intValue = ((Integer) obj3).intValue();
                // A null receiver fails here with Kotlin's standard null-parameter exception.
                // Beyond this check the scope is not used.
                Intrinsics.checkNotNullParameter(item, "$this$item");
                // Bit 0 of the flags goes through as is, and the second argument is false only
                // when bits 0 and 4 together read exactly 16. For example, flags 16 give a false
                // argument and bit 0 of 0, so the composer may skip; flags 17 give 1 and true, so
                // the body runs. Every case below uses this same test.
                if (composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    // This list item only adds vertical space, sized by the theme's small spacing
                    // token.
                    SpacerKt.Spacer(composer, SizeKt.height_3ABfNKs(modifier$Companion, JezdanSpacing.sm));
                } else {
                    // Skipping keeps the output of the earlier composition in place instead of
                    // emitting it again, so the composer's groups stay balanced.
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                RowScope TextButton = (RowScope) obj;
                ComposerImpl composer2 = (ComposerImpl) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter(TextButton, "$this$TextButton");
                if (composer2.shouldExecute(intValue2 & 1, (intValue2 & 17) != 16)) {
                    // Only the resolved string is supplied. Every other Text argument is left at
                    // its default through the trailing mask, so the label takes its color and
                    // style from the surrounding button.
                    TextKt.Text_Nvy7gAk(DensityKt.stringResource(R.string.common__cancel, composer2), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            case 2:
                LazyItemScopeImpl item2 = (LazyItemScopeImpl) obj;
                ComposerImpl composer3 = (ComposerImpl) obj2;
                int intValue3 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter(item2, "$this$item");
                if (composer3.shouldExecute(intValue3 & 1, (intValue3 & 17) != 16)) {
                    // This is the message shown in place of the list. Unlike the button labels, it
                    // reads the current typography and color scheme from composition locals, so it
                    // follows theme changes on recomposition.
                    String emptyText = DensityKt.stringResource(R.string.wallets__empty, composer3);
                    TextStyle bodyMedium = ((Typography) composer3.consume(TypographyKt.LocalTypography)).bodyMedium;
                    // The muted onSurfaceVariant color and the bodyMedium style are passed
                    // explicitly, which is why the trailing mask differs from the one used by the
                    // plain labels.
                    TextKt.Text_Nvy7gAk(emptyText, null, ((ColorScheme) composer3.consume(ColorSchemeKt.LocalColorScheme)).onSurfaceVariant, 0L, 0L, null, 0L, 0, false, 0, 0, bodyMedium, composer3, 0, 0, 131066);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            case 3:
                LazyItemScopeImpl item3 = (LazyItemScopeImpl) obj;
                ComposerImpl composer4 = (ComposerImpl) obj2;
                int intValue4 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter(item3, "$this$item");
                if (composer4.shouldExecute(intValue4 & 1, (intValue4 & 17) != 16)) {
                    // The height here is a fixed 80 rather than a spacing token. Case 15 emits the
                    // same spacer, so changing one does not change the other.
                    SpacerKt.Spacer(composer4, SizeKt.height_3ABfNKs(modifier$Companion, 80));
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
            case 4:
                RowScope TextButton2 = (RowScope) obj;
                ComposerImpl composer5 = (ComposerImpl) obj2;
                int intValue5 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter(TextButton2, "$this$TextButton");
                if (composer5.shouldExecute(intValue5 & 1, (intValue5 & 17) != 16)) {
                    // This draws the same resource as case 1 of the two-argument slot class, but
                    // in a TextButton row.
                    TextKt.Text_Nvy7gAk(DensityKt.stringResource(R.string.wallets__add, composer5), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer5, 0, 0, 262142);
                } else {
                    composer5.skipToGroupEnd();
                }
                return unit;
            case 5:
                RowScope TextButton3 = (RowScope) obj;
                ComposerImpl composer6 = (ComposerImpl) obj2;
                int intValue6 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter(TextButton3, "$this$TextButton");
                if (composer6.shouldExecute(intValue6 & 1, (intValue6 & 17) != 16)) {
                    // The delete label inside a TextButton.
                    TextKt.Text_Nvy7gAk(DensityKt.stringResource(R.string.common__delete, composer6), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer6, 0, 0, 262142);
                } else {
                    composer6.skipToGroupEnd();
                }
                return unit;
            case 6:
                RowScope TextButton4 = (RowScope) obj;
                ComposerImpl composer7 = (ComposerImpl) obj2;
                int intValue7 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter(TextButton4, "$this$TextButton");
                if (composer7.shouldExecute(intValue7 & 1, (intValue7 & 17) != 16)) {
                    // Cases 1, 6, 8, 10 and 12 all render the cancel label. Because each keeps its
                    // own id, changing one slot's text means editing only that case.
                    TextKt.Text_Nvy7gAk(DensityKt.stringResource(R.string.common__cancel, composer7), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer7, 0, 0, 262142);
                } else {
                    composer7.skipToGroupEnd();
                }
                return unit;
            case 7:
                RowScope TextButton5 = (RowScope) obj;
                ComposerImpl composer8 = (ComposerImpl) obj2;
                int intValue8 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter(TextButton5, "$this$TextButton");
                if (composer8.shouldExecute(intValue8 & 1, (intValue8 & 17) != 16)) {
                    // The save label. Case 11 and the default branch draw it too.
                    TextKt.Text_Nvy7gAk(DensityKt.stringResource(R.string.common__save, composer8), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer8, 0, 0, 262142);
                } else {
                    composer8.skipToGroupEnd();
                }
                return unit;
            case 8:
                RowScope TextButton6 = (RowScope) obj;
                ComposerImpl composer9 = (ComposerImpl) obj2;
                int intValue9 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter(TextButton6, "$this$TextButton");
                if (composer9.shouldExecute(intValue9 & 1, (intValue9 & 17) != 16)) {
                    TextKt.Text_Nvy7gAk(DensityKt.stringResource(R.string.common__cancel, composer9), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer9, 0, 0, 262142);
                } else {
                    composer9.skipToGroupEnd();
                }
                return unit;
            case 9:
                RowScope TextButton7 = (RowScope) obj;
                ComposerImpl composer10 = (ComposerImpl) obj2;
                int intValue10 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter(TextButton7, "$this$TextButton");
                if (composer10.shouldExecute(intValue10 & 1, (intValue10 & 17) != 16)) {
                    // The done label, the only case here that uses this resource.
                    TextKt.Text_Nvy7gAk(DensityKt.stringResource(R.string.common__done, composer10), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer10, 0, 0, 262142);
                } else {
                    composer10.skipToGroupEnd();
                }
                return unit;
            case 10:
                RowScope OutlinedButton = (RowScope) obj;
                ComposerImpl composer11 = (ComposerImpl) obj2;
                int intValue11 = ((Integer) obj3).intValue();
                // Here the receiver is an OutlinedButton's row scope, so the null-check message
                // names that button. Otherwise it draws the same cancel text as the TextButton
                // cases.
                Intrinsics.checkNotNullParameter(OutlinedButton, "$this$OutlinedButton");
                if (composer11.shouldExecute(intValue11 & 1, (intValue11 & 17) != 16)) {
                    TextKt.Text_Nvy7gAk(DensityKt.stringResource(R.string.common__cancel, composer11), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer11, 0, 0, 262142);
                } else {
                    composer11.skipToGroupEnd();
                }
                return unit;
            case 11:
                RowScope Button = (RowScope) obj;
                ComposerImpl composer12 = (ComposerImpl) obj2;
                int intValue12 = ((Integer) obj3).intValue();
                // The filled Button variant of the save label; its receiver check names Button.
                Intrinsics.checkNotNullParameter(Button, "$this$Button");
                if (composer12.shouldExecute(intValue12 & 1, (intValue12 & 17) != 16)) {
                    TextKt.Text_Nvy7gAk(DensityKt.stringResource(R.string.common__save, composer12), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer12, 0, 0, 262142);
                } else {
                    composer12.skipToGroupEnd();
                }
                return unit;
            case 12:
                RowScope TextButton8 = (RowScope) obj;
                ComposerImpl composer13 = (ComposerImpl) obj2;
                int intValue13 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter(TextButton8, "$this$TextButton");
                if (composer13.shouldExecute(intValue13 & 1, (intValue13 & 17) != 16)) {
                    TextKt.Text_Nvy7gAk(DensityKt.stringResource(R.string.common__cancel, composer13), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer13, 0, 0, 262142);
                } else {
                    composer13.skipToGroupEnd();
                }
                return unit;
            case 13:
                RowScope TextButton9 = (RowScope) obj;
                ComposerImpl composer14 = (ComposerImpl) obj2;
                int intValue14 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter(TextButton9, "$this$TextButton");
                if (composer14.shouldExecute(intValue14 & 1, (intValue14 & 17) != 16)) {
                    // The add-holding label. Case 13 of the two-argument class draws the same
                    // resource without a row scope.
                    TextKt.Text_Nvy7gAk(DensityKt.stringResource(R.string.wealth__add_holding, composer14), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer14, 0, 0, 262142);
                } else {
                    composer14.skipToGroupEnd();
                }
                return unit;
            case 14:
                RowScope TextButton10 = (RowScope) obj;
                ComposerImpl composer15 = (ComposerImpl) obj2;
                int intValue15 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter(TextButton10, "$this$TextButton");
                if (composer15.shouldExecute(intValue15 & 1, (intValue15 & 17) != 16)) {
                    // The set-price label for a TextButton.
                    TextKt.Text_Nvy7gAk(DensityKt.stringResource(R.string.wealth__set_price, composer15), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer15, 0, 0, 262142);
                } else {
                    composer15.skipToGroupEnd();
                }
                return unit;
            case 15:
                LazyItemScopeImpl item4 = (LazyItemScopeImpl) obj;
                ComposerImpl composer16 = (ComposerImpl) obj2;
                int intValue16 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter(item4, "$this$item");
                if (composer16.shouldExecute(intValue16 & 1, (intValue16 & 17) != 16)) {
                    // A duplicate of case 3's fixed-height spacer, kept as a separate list item.
                    SpacerKt.Spacer(composer16, SizeKt.height_3ABfNKs(modifier$Companion, 80));
                } else {
                    composer16.skipToGroupEnd();
                }
                return unit;
            default:
                // Any id not matched above lands here and renders the save label.
                RowScope TextButton11 = (RowScope) obj;
                ComposerImpl composer17 = (ComposerImpl) obj2;
                int intValue17 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter(TextButton11, "$this$TextButton");
                if (composer17.shouldExecute(intValue17 & 1, (intValue17 & 17) != 16)) {
                    TextKt.Text_Nvy7gAk(DensityKt.stringResource(R.string.common__save, composer17), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer17, 0, 0, 262142);
                } else {
                    composer17.skipToGroupEnd();
                }
                return unit;
        }
    }
}
