package video.dialog;

import android.content.Context;

import androidx.fragment.app.H_2;

import annotations.NonNull;

import app.sequence.Binding;

import contract.ResultContract;

/**
 * Each method forwards to DetailNavigatorDefaults and passes this as the navigator. Behavior
 * therefore lives in those defaults, and an override here affects only this binding.
 */
@Binding(DetailNavigator.class)
public final class ModuleBridge implements DetailNavigator {

    @Override // video.dialog.DetailNavigator
    public void show(@NonNull H_2 host, @NonNull VideoMoreDialogArgs videoMoreDialogArgs) {
        DetailNavigator.DetailNavigatorDefaults.showDefault(this, host, videoMoreDialogArgs);
    }

    @Override // video.dialog.DetailNavigator
    @NonNull
    public ResultContract<DetailArgs, DetailArgs> createContract() {
        return DetailNavigator.DetailNavigatorDefaults.createContract(this);
    }

    @Override // video.dialog.DetailNavigator
    public void start(@NonNull Context context, @NonNull DetailArgs detailArgs) {
        DetailNavigator.DetailNavigatorDefaults.startDefault(this, context, detailArgs);
    }
}
