/*
 * Fills the about page from two variables. An item model supplies the version and subtitle texts.
 * A SettingAboutFragment decides whether four rows show and receives seven click actions. Each
 * setter ORs its own bit into mDirtyFlags and requests a rebind; executeBindings takes and clears
 * the bits under the lock and reruns only the blocks whose masks match. Nothing is observed: the
 * base constructor gets zero local fields, so views change only through the setters or
 * invalidateAll.
 */
package app.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bindings.BindingCallback;
import app.bindings.ViewBindingAdapterKt;
import app.ui.display.TextStyleKt;
import binding.BR;
import app.setting.callback.BindingClickListener;
import com.pelneren.moss.business.setting.impl.R;
import util.VisibilityUtils;

public class SettingDetailBinding extends AbstractSettingImageBinding implements BindingClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the iv_arrow view is found by its id, into slot 18; the other slots are filled from
        // views tagged in the layout.
        sViewsWithIds.put(R.id.iv_arrow, 18);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView rowOneTitle;
    @NonNull
    public final LinearLayout rowOneContainer;
    @NonNull
    public final TextView rowTwoTitle;
    @NonNull
    public final LinearLayout rowTwoContainer;
    @NonNull
    public final TextView rowThreeTitle;
    @NonNull
    public final LinearLayout rowThreeContainer;
    @NonNull
    public final TextView rowFourTitle;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final LinearLayout rowFiveContainer;
    @NonNull
    public final TextView rowFiveTitle;
    @NonNull
    public final LinearLayout rowSixContainer;
    @NonNull
    public final TextView rowSixTitle;
    @NonNull
    public final LinearLayout rowSevenContainer;
    // click listeners
    @Nullable
    public final BindingCallback mCallback3;
    @Nullable
    public final BindingCallback mCallback1;
    @Nullable
    public final BindingCallback mCallback2;
    @Nullable
    public final BindingCallback mCallback6;
    @Nullable
    public final BindingCallback mCallback7;
    @Nullable
    public final BindingCallback mCallback4;
    @Nullable
    public final BindingCallback mCallback5;

    public SettingDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots cover indices 0 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public SettingDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no LiveData or observable is registered. Each bindings[i] cast
        // must match the view type at that index, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[18]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // Resets the tags of views captured by tag once they are stored in fields.
        this.primaryIconView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rowOneTitle = (TextView) bindings[10];
        this.rowOneTitle.setTag(null);
        this.rowOneContainer = (LinearLayout) bindings[11];
        this.rowOneContainer.setTag(null);
        this.rowTwoTitle = (TextView) bindings[12];
        this.rowTwoTitle.setTag(null);
        this.rowTwoContainer = (LinearLayout) bindings[13];
        this.rowTwoContainer.setTag(null);
        this.rowThreeTitle = (TextView) bindings[14];
        this.rowThreeTitle.setTag(null);
        this.rowThreeContainer = (LinearLayout) bindings[15];
        this.rowThreeContainer.setTag(null);
        this.rowFourTitle = (TextView) bindings[16];
        this.rowFourTitle.setTag(null);
        this.valueText = (TextView) bindings[17];
        this.valueText.setTag(null);
        this.hintText = (TextView) bindings[2];
        this.hintText.setTag(null);
        this.rowFiveContainer = (LinearLayout) bindings[5];
        this.rowFiveContainer.setTag(null);
        this.rowFiveTitle = (TextView) bindings[6];
        this.rowFiveTitle.setTag(null);
        this.rowSixContainer = (LinearLayout) bindings[7];
        this.rowSixContainer.setTag(null);
        this.rowSixTitle = (TextView) bindings[8];
        this.rowSixTitle.setTag(null);
        this.rowSevenContainer = (LinearLayout) bindings[9];
        this.rowSevenContainer.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        // Stores this binding on the root view so the binding can be found from that view later.
        setRootTag(root);
        // listeners
        mCallback3 = new BindingClickListener(this, 7);
        mCallback1 = new BindingClickListener(this, 5);
        mCallback2 = new BindingClickListener(this, 6);
        mCallback6 = new BindingClickListener(this, 3);
        mCallback7 = new BindingClickListener(this, 4);
        mCallback4 = new BindingClickListener(this, 1);
        mCallback5 = new BindingClickListener(this, 2);
        // Sets only the all bit 0x4, which matches both data masks 0x5 and 0x6. The first pass
        // therefore styles every view and also reads both variables, which are null until set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts two ids, BR.itemModel and BR.model; any other id returns false, and a value of
        // the wrong type fails the cast.
        if (BR.itemModel == variableId) {
            setItemModel((app.setting.account.SettingAboutFragment.SettingAboutViewModel) variable);
        }
        else if (BR.model == variableId) {
            setModel((app.setting.account.SettingAboutFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemModel(@Nullable app.setting.account.SettingAboutFragment.SettingAboutViewModel ItemModel) {
        // Bit 0x1 reruns only the version and subtitle block (mask 0x5); row visibility and
        // styling are untouched.
        this.mItemModel = ItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemModel);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable app.setting.account.SettingAboutFragment Model) {
        // Bit 0x2 reruns only the row visibility block (mask 0x6). Clicks read mModel directly, so
        // they see the new fragment even before the rebind runs.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false in every case, because the constructor registered no local fields.
        return false;
    }

    @Override
    public void executeBindings() {
        // Taking and clearing the flags together under the lock keeps a setter call made during
        // this pass for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemModelAppVersion = null;
        app.setting.account.SettingAboutFragment.SettingAboutViewModel itemModel = mItemModel;
        java.lang.String itemModelSubtitle = null;
        boolean modelIsShowAbout = false;
        app.setting.account.SettingAboutFragment model = mModel;
        boolean androidxTextStringIsEmptyItemModelSubtitle = false;

        // Example: with itemModel null, both strings stay null and isEmpty is never called. The
        // flag then becomes true after the negation, so valueText gets toVisibility(true) with
        // null text.
        if ((dirtyFlags & 0x5L) != 0) {

                if (itemModel != null) {
                    // read itemModel.appVersion
                    itemModelAppVersion = itemModel.getAppVersion();
                    // read itemModel.subtitle
                    itemModelSubtitle = itemModel.getSubtitle();
                }

                // the subtitle row is shown unless the subtitle is an empty string
                androidxTextStringIsEmptyItemModelSubtitle = itemModelSubtitle != null ? itemModelSubtitle.isEmpty() : false;
                androidxTextStringIsEmptyItemModelSubtitle = !(androidxTextStringIsEmptyItemModelSubtitle);
        }
        // With no model set, modelIsShowAbout stays false.
        if ((dirtyFlags & 0x6L) != 0) {

                if (model != null) {
                    // read model.showAbout
                    modelIsShowAbout = model.isShowAbout();
                }
        }
        // Styling and click listeners run only on the all bit, that is on the first pass or after
        // invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingAdapterKt.setClickCallback(this.primaryIconView, mCallback4);
            TextStyleKt.applyH4BodyLargeRegular(this.rowOneTitle, true);
            ViewBindingAdapterKt.setClickCallback(this.rowOneContainer, mCallback1);
            TextStyleKt.applyH4BodyLargeRegular(this.rowTwoTitle, true);
            ViewBindingAdapterKt.setClickCallback(this.rowTwoContainer, mCallback2);
            TextStyleKt.applyH4BodyLargeRegular(this.rowThreeTitle, true);
            ViewBindingAdapterKt.setClickCallback(this.rowThreeContainer, mCallback3);
            TextStyleKt.applyH4BodyLargeRegular(this.rowFourTitle, true);
            TextStyleKt.applyH8Label11Regular(this.valueText, true);
            TextStyleKt.applyH3HeadlineMedium(this.hintText, true);
            ViewBindingAdapterKt.setClickCallback(this.rowFiveContainer, mCallback5);
            TextStyleKt.applyH4BodyLargeRegular(this.rowFiveTitle, true);
            ViewBindingAdapterKt.setClickCallback(this.rowSixContainer, mCallback6);
            TextStyleKt.applyH4BodyLargeRegular(this.rowSixTitle, true);
            ViewBindingAdapterKt.setClickCallback(this.rowSevenContainer, mCallback7);
            TextStyleKt.applyH1HeadlineBold(this.titleView, true);
            TextStyleKt.applyH7BodyXSmallRegular(this.subtitleView, true);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Rows one, two, three and seven follow showAbout together; the row five and row six
            // containers are not changed here.
            this.rowOneContainer.setVisibility(VisibilityUtils.toVisibility(modelIsShowAbout));
            this.rowTwoContainer.setVisibility(VisibilityUtils.toVisibility(modelIsShowAbout));
            this.rowThreeContainer.setVisibility(VisibilityUtils.toVisibility(modelIsShowAbout));
            this.rowSevenContainer.setVisibility(VisibilityUtils.toVisibility(modelIsShowAbout));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The subtitle goes to valueText and the app version goes to subtitleView.
            TextViewBindingAdapter.setText(this.valueText, itemModelSubtitle);
            this.valueText.setVisibility(VisibilityUtils.toVisibility(androidxTextStringIsEmptyItemModelSubtitle));
            TextViewBindingAdapter.setText(this.subtitleView, itemModelAppVersion);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int callbackId, android.view.View callbackArg_0) {
        // Every case acts on mModel, read at click time, and never on mItemModel; with no model
        // set, the click is ignored. Example: a tap on rowOneContainer fires mCallback1, built
        // with id 5, which reaches case 5 and calls openUserAgreement.
        switch(callbackId) {
            // Reached from primaryIconView through mCallback4.
            case 1: {
                app.setting.account.SettingAboutFragment model = mModel;
                if (model != null) {
                    model.shareApp();
                }
                break;
            }
            // Reached from rowFiveContainer through mCallback5.
            case 2: {
                app.setting.account.SettingAboutFragment model = mModel;
                if (model != null) {
                    model.openFeedbackLink();
                }
                break;
            }
            // Reached from rowSixContainer through mCallback6.
            case 3: {
                app.setting.account.SettingAboutFragment model = mModel;
                if (model != null) {
                    model.openContactUs();
                }
                break;
            }
            // Reached from rowSevenContainer through mCallback7.
            case 4: {
                app.setting.account.SettingAboutFragment model = mModel;
                if (model != null) {
                    model.openReport();
                }
                break;
            }
            case 5: {
                app.setting.account.SettingAboutFragment model = mModel;
                if (model != null) {
                    model.openUserAgreement();
                }
                break;
            }
            // Reached from rowTwoContainer through mCallback2.
            case 6: {
                app.setting.account.SettingAboutFragment model = mModel;
                if (model != null) {
                    model.openLicense();
                }
                break;
            }
            // Reached from rowThreeContainer through mCallback3.
            case 7: {
                app.setting.account.SettingAboutFragment model = mModel;
                if (model != null) {
                    model.openPrivacyPolicy();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemModel
        flag 1 (0x2L): model
        flag 2 (0x4L): all
    flag mapping end*/
}
