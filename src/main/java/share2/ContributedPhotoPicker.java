/*
 * Implements SharePanelController without adding any behavior: each method forwards its arguments,
 * with this as the receiver, to the matching static method in SharePanelController.DefaultImpls.
 * The class is annotated @Binding with SharePanelController as the bound type, so any change in
 * behavior belongs in DefaultImpls or requires replacing a forward here.
 */
package share2;

import kotlinx.coroutines.Deferred;

import kotlin.coroutines.Continuation;

import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.paging.LoadFragment;
import app.sequence.Binding;
import app.ui.dialog.LoadDialogFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * SharePanelController 的实现，全部委托给接口的默认方法。
 */
@Binding(SharePanelController.class)
public final class ContributedPhotoPicker implements SharePanelController {

    @Override
    public void showSharePanel(@NotNull SharePanelSetting task, @NotNull FragmentManager fragmentManager, @NotNull ImmutableShareEventParamsModel params) {
        SharePanelController.DefaultImpls.showSharePanel(this, task, fragmentManager, params);
    }

    /**
     * The three resolve methods differ only in the host they take (a LoadFragment, a Fragment or a
     * LoadDialogFragment), and each returns a Deferred list of Uris for the given url strings.
     */
    @Override
    @NotNull
    public Deferred<List<Uri>> resolveUrisFromSource(@NotNull LoadFragment host, @NotNull List<String> urls) {
        return SharePanelController.DefaultImpls.resolveUrisFromSource(this, host, urls);
    }

    @Override
    @NotNull
    public Deferred<List<Uri>> resolveUrisFromFragment(@NotNull Fragment fragment, @NotNull List<String> urls) {
        return SharePanelController.DefaultImpls.resolveUrisFromFragment(this, fragment, urls);
    }

    /**
     * Uses the Kotlin suspend calling convention: the Object result is either the String itself or
     * a suspension marker, with the continuation resumed later.
     */
    @Override
    @Nullable
    public Object resolveShareUrl(@NotNull String text, @Nullable String extra, @NotNull Continuation<? super String> continuation) {
        return SharePanelController.DefaultImpls.resolveShareUrl(this, text, extra, continuation);
    }

    @Override
    @NotNull
    public SharePanelSetting createSharePanelSetting(boolean enabled, @NotNull ShareContentGenerator content, @NotNull ImmutableShareEventParamsModel params, @NotNull String source) {
        return SharePanelController.DefaultImpls.createSharePanelSetting(this, enabled, content, params, source);
    }

    @Override
    @NotNull
    public Deferred<List<Uri>> resolveUrisFromDocument(@NotNull LoadDialogFragment dialog, @NotNull List<String> urls) {
        return SharePanelController.DefaultImpls.resolveUrisFromDocument(this, dialog, urls);
    }
}
