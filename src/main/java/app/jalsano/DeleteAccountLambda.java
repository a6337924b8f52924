/*
 * A Compose callback that takes a Composer and an int, and the constructor overload used decides
 * which composable it calls with $bullets: the two-int form calls
 * DeleteAccountComposables.HtmlBulletList and the three-int form calls
 * LocationPermissionContent.PermissionOptionRow.
 */
package app.jalsano;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.g0_2;

import com.brilabex.garvivo.android.ui.deleteaccount.DeleteAccountComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeleteAccountLambda implements Function2 {
    public final int $$changed;
    public final int $bullets;
    /**
     * Picks the branch in invoke: the two-int constructor sets 1 and the three-int constructor
     * sets 0.
     */
    public final int $r8$classId;

    public DeleteAccountLambda(int bullets, int changed) {
        this.$r8$classId = 1;
        this.$bullets = bullets;
        this.$$changed = changed;
    }

    public DeleteAccountLambda(int bullets, int changed, int marker) {
        this.$r8$classId = 0;
        this.$bullets = bullets;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // This branch always passes 55 to g0_2.w instead of using $$changed, though
                // $$changed still goes to the composable as its second argument.
                int changedFlags = g0_2.w(55);
                LocationPermissionContent.PermissionOptionRow(this.$bullets, this.$$changed, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                // Bit 0 is forced on before g0_2.w, so a $$changed of 6 becomes 7 and a $$changed
                // of 7 stays 7.
                int changedFlags2 = g0_2.w(this.$$changed | 1);
                DeleteAccountComposables.HtmlBulletList(this.$bullets, composer2, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
