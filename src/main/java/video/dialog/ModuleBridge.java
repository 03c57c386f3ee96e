/*
 * Implements DetailNavigator by forwarding each of its three methods to the matching static helper
 * in DetailNavigator.DefaultImpls, passing itself as the first argument. It holds no state of its
 * own, and its Binding annotation names DetailNavigator.
 */
package video.dialog;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import androidx.annotation.NonNull;

import app.sequence.Binding;

import androidx.activity.result.contract.ActivityResultContract;

@Binding(DetailNavigator.class)
public final class ModuleBridge implements DetailNavigator {

    @Override // video.dialog.DetailNavigator
    public void show(@NonNull FragmentManager host, @NonNull VideoMoreDialogArgs videoMoreDialogArgs) {
        DetailNavigator.DefaultImpls.show(this, host, videoMoreDialogArgs);
    }

    @Override // video.dialog.DetailNavigator
    @NonNull
    public ActivityResultContract<DetailArgs, DetailArgs> createContract() {
        // Returns the contract that DefaultImpls builds, typed to take DetailArgs as input and
        // give DetailArgs back.
        return DetailNavigator.DefaultImpls.createContract(this);
    }

    @Override // video.dialog.DetailNavigator
    public void start(@NonNull Context context, @NonNull DetailArgs detailArgs) {
        DetailNavigator.DefaultImpls.start(this, context, detailArgs);
    }
}
