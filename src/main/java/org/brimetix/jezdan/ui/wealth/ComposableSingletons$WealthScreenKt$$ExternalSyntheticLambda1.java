/*
 * Holds the parameterless content slots of the wealth and wallet screens: field labels, dialog
 * titles and bodies, action text and small icons. Each instance keeps one final classId that picks
 * one of seventeen bodies in invoke, which receives only the composer and a change-flags int. The
 * text cases resolve a string resource and draw it with default styling. The three icon cases draw
 * a vector at height 18 with no content description. Like the three-argument class, each body
 * either emits its content or skips its group, and always returns Unit.
 */
package org.brimetix.jezdan.ui.wealth;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.outlined.BedKt;
import androidx.compose.material.icons.outlined.EggKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.unit.DensityKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.brimetix.jezdan.R;

/**
 * Implements Function2 so that it fits Compose content parameters that take no receiver scope,
 * which is why no null check is needed here.
 */
public final class ComposableSingletons$WealthScreenKt$$ExternalSyntheticLambda1 implements Function2 {
    /**
     * Fixed at construction. Values 0 to 15 have their own case, and any other value runs the
     * default, which draws the standard-silver label.
     */
    public final /* synthetic */ int classId;

    public /* synthetic */ ComposableSingletons$WealthScreenKt$$ExternalSyntheticLambda1(int i) {
        this.classId = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        // Only the icon cases use this, as the base for their fixed height.
        Modifier$Companion modifier$Companion = Modifier$Companion.$$INSTANCE;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                // With no receiver, the composer comes first and the flags come second.
                ComposerImpl composer = (ComposerImpl) obj;
                int intValue = ((Integer) obj2).intValue();
                // With no receiver slot the mask is 3, covering bits 0 and 1. For flags 2 the
                // second argument is false and bit 0 is 0, so the composer may skip; for flags 3
                // both signal a run. Every case below applies this test.
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // The quantity field label.
                    TextKt.Text_Nvy7gAk(DensityKt.stringResource(R.string.wealth__quantity_label, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    // On skip, the earlier output stays in place and the composer's groups stay
                    // balanced.
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                ComposerImpl composer2 = (ComposerImpl) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.shouldExecute(intValue2 & 1, (intValue2 & 3) != 2)) {
                    // The add label, the same resource as case 4 of the three-argument class.
                    TextKt.Text_Nvy7gAk(DensityKt.stringResource(R.string.wallets__add, composer2), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            case 2:
                ComposerImpl composer3 = (ComposerImpl) obj;
                int intValue3 = ((Integer) obj2).intValue();
                if (composer3.shouldExecute(intValue3 & 1, (intValue3 & 3) != 2)) {
                    // The wallet name label. Case 12 draws the same resource under a separate id.
                    TextKt.Text_Nvy7gAk(DensityKt.stringResource(R.string.wallets__name, composer3), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer3, 0, 0, 262142);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            case 3:
                ComposerImpl composer4 = (ComposerImpl) obj;
                int intValue4 = ((Integer) obj2).intValue();
                if (composer4.shouldExecute(intValue4 & 1, (intValue4 & 3) != 2)) {
                    // The opening-balance label.
                    TextKt.Text_Nvy7gAk(DensityKt.stringResource(R.string.wallets__opening_balance, composer4), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer4, 0, 0, 262142);
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
            case 4:
                ComposerImpl composer5 = (ComposerImpl) obj;
                int intValue5 = ((Integer) obj2).intValue();
                if (composer5.shouldExecute(intValue5 & 1, (intValue5 & 3) != 2)) {
                    // The settle label.
                    TextKt.Text_Nvy7gAk(DensityKt.stringResource(R.string.wallets__settle, composer5), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer5, 0, 0, 262142);
                } else {
                    composer5.skipToGroupEnd();
                }
                return unit;
            case 5:
                ComposerImpl composer6 = (ComposerImpl) obj;
                int intValue6 = ((Integer) obj2).intValue();
                if (composer6.shouldExecute(intValue6 & 1, (intValue6 & 3) != 2)) {
                    // This draws the icon from EggKt.getBalance at height 18. A null content
                    // description means screen readers get no text for it.
                    IconKt.Icon_ww6aTOc_2(EggKt.getBalance(), null, SizeKt.height_3ABfNKs(modifier$Companion, 18), 0L, composer6, 432, 8);
                } else {
                    composer6.skipToGroupEnd();
                }
                return unit;
            case 6:
                ComposerImpl composer7 = (ComposerImpl) obj;
                int intValue7 = ((Integer) obj2).intValue();
                if (composer7.shouldExecute(intValue7 & 1, (intValue7 & 3) != 2)) {
                    // The edit label text.
                    TextKt.Text_Nvy7gAk(DensityKt.stringResource(R.string.common__edit, composer7), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer7, 0, 0, 262142);
                } else {
                    composer7.skipToGroupEnd();
                }
                return unit;
            case 7:
                ComposerImpl composer8 = (ComposerImpl) obj;
                int intValue8 = ((Integer) obj2).intValue();
                if (composer8.shouldExecute(intValue8 & 1, (intValue8 & 3) != 2)) {
                    // This draws the icon from BedKt.getEdit with the same height and flags as the
                    // other icon cases.
                    IconKt.Icon_ww6aTOc_2(BedKt.getEdit(), null, SizeKt.height_3ABfNKs(modifier$Companion, 18), 0L, composer8, 432, 8);
                } else {
                    composer8.skipToGroupEnd();
                }
                return unit;
            case 8:
                ComposerImpl composer9 = (ComposerImpl) obj;
                int intValue9 = ((Integer) obj2).intValue();
                if (composer9.shouldExecute(intValue9 & 1, (intValue9 & 3) != 2)) {
                    // The delete label text.
                    TextKt.Text_Nvy7gAk(DensityKt.stringResource(R.string.common__delete, composer9), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer9, 0, 0, 262142);
                } else {
                    composer9.skipToGroupEnd();
                }
                return unit;
            case 9:
                ComposerImpl composer10 = (ComposerImpl) obj;
                int intValue10 = ((Integer) obj2).intValue();
                if (composer10.shouldExecute(intValue10 & 1, (intValue10 & 3) != 2)) {
                    // This draws the icon from EggKt.getDeleteOutline at height 18.
                    IconKt.Icon_ww6aTOc_2(EggKt.getDeleteOutline(), null, SizeKt.height_3ABfNKs(modifier$Companion, 18), 0L, composer10, 432, 8);
                } else {
                    composer10.skipToGroupEnd();
                }
                return unit;
            case 10:
                ComposerImpl composer11 = (ComposerImpl) obj;
                int intValue11 = ((Integer) obj2).intValue();
                if (composer11.shouldExecute(intValue11 & 1, (intValue11 & 3) != 2)) {
                    // The body text of the delete prompt.
                    TextKt.Text_Nvy7gAk(DensityKt.stringResource(R.string.wallets__delete_body, composer11), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer11, 0, 0, 262142);
                } else {
                    composer11.skipToGroupEnd();
                }
                return unit;
            case 11:
                ComposerImpl composer12 = (ComposerImpl) obj;
                int intValue12 = ((Integer) obj2).intValue();
                if (composer12.shouldExecute(intValue12 & 1, (intValue12 & 3) != 2)) {
                    // The title for editing a wallet.
                    TextKt.Text_Nvy7gAk(DensityKt.stringResource(R.string.wallets__edit_title, composer12), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer12, 0, 0, 262142);
                } else {
                    composer12.skipToGroupEnd();
                }
                return unit;
            case 12:
                ComposerImpl composer13 = (ComposerImpl) obj;
                int intValue13 = ((Integer) obj2).intValue();
                if (composer13.shouldExecute(intValue13 & 1, (intValue13 & 3) != 2)) {
                    // A duplicate of case 2's name label, kept under its own id so each slot can
                    // change on its own.
                    TextKt.Text_Nvy7gAk(DensityKt.stringResource(R.string.wallets__name, composer13), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer13, 0, 0, 262142);
                } else {
                    composer13.skipToGroupEnd();
                }
                return unit;
            case 13:
                ComposerImpl composer14 = (ComposerImpl) obj;
                int intValue14 = ((Integer) obj2).intValue();
                if (composer14.shouldExecute(intValue14 & 1, (intValue14 & 3) != 2)) {
                    // The add-holding title, drawn without a button scope.
                    TextKt.Text_Nvy7gAk(DensityKt.stringResource(R.string.wealth__add_holding, composer14), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer14, 0, 0, 262142);
                } else {
                    composer14.skipToGroupEnd();
                }
                return unit;
            case 14:
                ComposerImpl composer15 = (ComposerImpl) obj;
                int intValue15 = ((Integer) obj2).intValue();
                if (composer15.shouldExecute(intValue15 & 1, (intValue15 & 3) != 2)) {
                    // The holding name field label.
                    TextKt.Text_Nvy7gAk(DensityKt.stringResource(R.string.wealth__holding_name, composer15), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer15, 0, 0, 262142);
                } else {
                    composer15.skipToGroupEnd();
                }
                return unit;
            case 15:
                ComposerImpl composer16 = (ComposerImpl) obj;
                int intValue16 = ((Integer) obj2).intValue();
                if (composer16.shouldExecute(intValue16 & 1, (intValue16 & 3) != 2)) {
                    // The gold standard label. The default branch draws its silver counterpart.
                    TextKt.Text_Nvy7gAk(DensityKt.stringResource(R.string.zakat__standard_gold, composer16), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer16, 0, 0, 262142);
                } else {
                    composer16.skipToGroupEnd();
                }
                return unit;
            // Any id other than 0 to 15 reaches this branch.
            default:
                ComposerImpl composer17 = (ComposerImpl) obj;
                int intValue17 = ((Integer) obj2).intValue();
                if (composer17.shouldExecute(intValue17 & 1, (intValue17 & 3) != 2)) {
                    TextKt.Text_Nvy7gAk(DensityKt.stringResource(R.string.zakat__standard_silver, composer17), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer17, 0, 0, 262142);
                } else {
                    composer17.skipToGroupEnd();
                }
                return unit;
        }
    }
}
