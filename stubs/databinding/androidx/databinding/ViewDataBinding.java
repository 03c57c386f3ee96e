// Stands for the androidx.databinding runtime (library not served here): the base of the binding
// classes. It finds the views of a layout by their tags and ids, watches the LiveData and
// Observable values that executeBindings reads, and runs executeBindings again when they change.
package androidx.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import java.lang.ref.WeakReference;
import java.util.Arrays;

public abstract class ViewDataBinding extends BaseObservable implements ViewBinding {

    private static final String BINDING_TAG_PREFIX = "binding_";
    private static final String LAYOUT_TAG_PREFIX = "layout";

    protected final DataBindingComponent mBindingComponent;

    private final View mRoot;
    private final Handler mUIThreadHandler = new Handler(Looper.getMainLooper());
    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            executePendingBindings();
        }
    };

    private FieldListener[] mLocalFieldObservers;
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;
    private boolean mInLiveDataRegisterObserver;
    private ViewDataBinding mContainingBinding;
    private LifecycleOwner mLifecycleOwner;
    private OnStartListener mOnStartListener;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = (DataBindingComponent) bindingComponent;
        mRoot = root;
        mLocalFieldObservers = new FieldListener[Math.max(localFieldCount, 0)];
    }

    // ---- what each binding class implements ----

    /** Sets the variable with the given BR id; false when the layout has no such variable. */
    public abstract boolean setVariable(int variableId, Object value);

    /** Marks every expression dirty and asks for a rebind. */
    public abstract void invalidateAll();

    /** True while some expression waits to be applied to the views. */
    public abstract boolean hasPendingBindings();

    /** Applies the dirty expressions to the views. */
    protected abstract void executeBindings();

    /**
     * Told that the value watched in slot localFieldId changed (fieldId is the BR id, 0 for the
     * whole value); returns true when that makes some expression dirty.
     */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    // ---- root and lifecycle ----

    @Override
    public View getRoot() {
        return mRoot;
    }

    /** Lets the views of this layout find their binding again (DataBindingUtil.getBinding). */
    protected void setRootTag(View view) {
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
    }

    protected void setRootTag(View[] views) {
        for (View view : views) {
            setRootTag(view);
        }
    }

    static ViewDataBinding getBinding(View view) {
        if (view == null) {
            return null;
        }
        Object binding = view.getTag(androidx.databinding.library.R.id.dataBinding);
        return binding instanceof ViewDataBinding ? (ViewDataBinding) binding : null;
    }

    /**
     * Makes LiveData read by the bindings observed for this owner's lifecycle; while the owner is
     * below STARTED, rebinds wait for it to start.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) {
            return;
        }
        if (mLifecycleOwner != null && mOnStartListener != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mOnStartListener);
        }
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            if (mOnStartListener == null) {
                mOnStartListener = new OnStartListener(this);
            }
            lifecycleOwner.getLifecycle().addObserver(mOnStartListener);
        }
        for (FieldListener listener : mLocalFieldObservers) {
            if (listener != null) {
                listener.setLifecycleOwner(lifecycleOwner);
            }
        }
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    /** An included layout's binding: its rebinds are run by this (the outer) binding. */
    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    /** Stops watching every value this binding registered. */
    public void unbind() {
        for (int i = 0; i < mLocalFieldObservers.length; i++) {
            unregisterFrom(i);
        }
    }

    // ---- running the bindings ----

    /** Schedules executeBindings on the main thread (once, however often it is asked). */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        LifecycleOwner owner = mLifecycleOwner;
        if (owner != null
                && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            // OnStartListener runs the pending bindings when the owner starts.
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        mUIThreadHandler.post(mRebindRunnable);
    }

    /** Applies what is pending now, on the calling (main) thread. */
    public void executePendingBindings() {
        if (mContainingBinding != null) {
            mContainingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    private void executeBindingsInternal() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    /** Called by an outer binding's executeBindings for each included binding. */
    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    // ---- watching values ----

    /** Watches an Observable in the given slot (null stops watching); true when it changed. */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        return updateRegistrationOf(localFieldId, observable);
    }

    /** Watches a LiveData in the given slot, as updateLiveDataRegistration does. */
    protected boolean updateRegistration(int localFieldId, LiveData<?> liveData) {
        return updateLiveDataRegistration(localFieldId, liveData);
    }

    /**
     * Watches a LiveData in the given slot for the lifecycle owner (null stops watching); true when
     * the slot now holds another LiveData.
     */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        mInLiveDataRegisterObserver = true;
        try {
            return updateRegistrationOf(localFieldId, liveData);
        } finally {
            mInLiveDataRegisterObserver = false;
        }
    }

    protected boolean unregisterFrom(int localFieldId) {
        if (localFieldId >= mLocalFieldObservers.length) {
            return false;
        }
        FieldListener listener = mLocalFieldObservers[localFieldId];
        if (listener == null) {
            return false;
        }
        listener.unregister();
        mLocalFieldObservers[localFieldId] = null;
        return true;
    }

    private boolean updateRegistrationOf(int localFieldId, Object observed) {
        if (observed == null) {
            return unregisterFrom(localFieldId);
        }
        if (localFieldId >= mLocalFieldObservers.length) {
            mLocalFieldObservers = Arrays.copyOf(mLocalFieldObservers, localFieldId + 1);
        }
        FieldListener listener = mLocalFieldObservers[localFieldId];
        if (listener != null && listener.target == observed) {
            return false;
        }
        unregisterFrom(localFieldId);
        listener = observed instanceof LiveData
                ? new LiveDataListener(this, localFieldId)
                : new ObservableListener(this, localFieldId);
        mLocalFieldObservers[localFieldId] = listener;
        listener.setLifecycleOwner(mLifecycleOwner);
        listener.register(observed);
        return true;
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (mInLiveDataRegisterObserver) {
            // The value a LiveData hands a new observer is the one executeBindings just read.
            return;
        }
        if (onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    private abstract static class FieldListener {
        final WeakReference<ViewDataBinding> binding;
        final int localFieldId;
        Object target;
        LifecycleOwner owner;

        FieldListener(ViewDataBinding binding, int localFieldId) {
            this.binding = new WeakReference<>(binding);
            this.localFieldId = localFieldId;
        }

        void register(Object observed) {
            target = observed;
            add(observed);
        }

        void unregister() {
            if (target != null) {
                remove(target);
                target = null;
            }
        }

        void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
            owner = lifecycleOwner;
        }

        void changed(int fieldId) {
            ViewDataBinding b = binding.get();
            if (b == null) {
                unregister();
            } else if (target != null) {
                b.handleFieldChange(localFieldId, target, fieldId);
            }
        }

        abstract void add(Object observed);

        abstract void remove(Object observed);
    }

    private static final class ObservableListener extends FieldListener {
        private final Observable.OnPropertyChangedCallback callback =
                new Observable.OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(Observable sender, int propertyId) {
                        if (sender == target) {
                            changed(propertyId);
                        }
                    }
                };

        ObservableListener(ViewDataBinding binding, int localFieldId) {
            super(binding, localFieldId);
        }

        @Override
        void add(Object observed) {
            ((Observable) observed).addOnPropertyChangedCallback(callback);
        }

        @Override
        void remove(Object observed) {
            ((Observable) observed).removeOnPropertyChangedCallback(callback);
        }
    }

    private static final class LiveDataListener extends FieldListener implements Observer<Object> {

        LiveDataListener(ViewDataBinding binding, int localFieldId) {
            super(binding, localFieldId);
        }

        @Override
        void add(Object observed) {
            // Without a lifecycle owner a LiveData is read once and not watched.
            if (owner != null) {
                ((LiveData<?>) observed).observe(owner, this);
            }
        }

        @Override
        void remove(Object observed) {
            ((LiveData<?>) observed).removeObserver(this);
        }

        @Override
        void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
            if (owner == lifecycleOwner) {
                return;
            }
            Object observed = target;
            if (observed != null) {
                remove(observed);
            }
            owner = lifecycleOwner;
            if (observed != null) {
                add(observed);
            }
        }

        @Override
        public void onChanged(Object value) {
            changed(0);
        }
    }

    private static final class OnStartListener implements DefaultLifecycleObserver {
        private final WeakReference<ViewDataBinding> binding;

        OnStartListener(ViewDataBinding binding) {
            this.binding = new WeakReference<>(binding);
        }

        @Override
        public void onStart(LifecycleOwner owner) {
            ViewDataBinding b = binding.get();
            if (b != null) {
                b.executePendingBindings();
            }
        }
    }

    // ---- finding the views of a layout ----

    /**
     * Collects the views of a layout into an array: a view tagged "binding_N" (or the root,
     * tagged "layout/name_N") goes to index N, a view whose id viewsWithIds names goes to the
     * index given there, and an included layout named in includes is bound and its binding put at
     * its index.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        collectViews(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View[] roots,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        for (View root : roots) {
            collectViews(bindingComponent, root, bindings, includes, viewsWithIds, true);
        }
        return bindings;
    }

    private static void collectViews(DataBindingComponent bindingComponent, View view,
            Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds,
            boolean isRoot) {
        if (!isRoot && getBinding(view) != null) {
            return;
        }
        int index = tagIndex(view.getTag(), isRoot);
        if (index >= 0) {
            if (index < bindings.length && bindings[index] == null) {
                bindings[index] = view;
            }
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            int idIndex = viewsWithIds.get(view.getId(), -1);
            if (idIndex >= 0 && idIndex < bindings.length && bindings[idIndex] == null) {
                bindings[idIndex] = view;
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        String[] includedNames = includes != null && index >= 0 && index < includes.layouts.length
                ? includes.layouts[index] : null;
        int nextInclude = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (includedNames != null) {
                int found = indexOf(includedNames, includedLayoutName(child.getTag()), nextInclude);
                if (found >= 0) {
                    nextInclude = found + 1;
                    int target = includes.indexes[index][found];
                    int layoutId = includes.layoutIds[index][found];
                    if (target < bindings.length) {
                        bindings[target] = DataBindingUtil.bind(bindingComponent, child, layoutId);
                    }
                    continue;
                }
            }
            collectViews(bindingComponent, child, bindings, includes, viewsWithIds, false);
        }
    }

    /** N of a "binding_N" tag, or of "layout/name_N" on a root; -1 for any other tag. */
    private static int tagIndex(Object tag, boolean isRoot) {
        if (!(tag instanceof String)) {
            return -1;
        }
        String text = (String) tag;
        String number;
        if (isRoot && text.startsWith(LAYOUT_TAG_PREFIX)) {
            number = text.substring(text.lastIndexOf('_') + 1);
        } else if (text.startsWith(BINDING_TAG_PREFIX)) {
            number = text.substring(BINDING_TAG_PREFIX.length());
        } else {
            return -1;
        }
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** "name" of the root tag "layout/name_0" that an included layout carries, else null. */
    private static String includedLayoutName(Object tag) {
        if (!(tag instanceof String)) {
            return null;
        }
        String text = (String) tag;
        int slash = text.indexOf('/');
        if (!text.startsWith(LAYOUT_TAG_PREFIX) || slash < 0 || !text.endsWith("_0")) {
            return null;
        }
        return text.substring(slash + 1, text.length() - 2);
    }

    private static int indexOf(String[] names, String name, int from) {
        if (name == null) {
            return -1;
        }
        for (int i = from; i < names.length; i++) {
            if (name.equals(names[i])) {
                return i;
            }
        }
        return -1;
    }

    /** The layouts included by the views of a binding, by the index of the including view. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }

    // ---- creating bindings ----

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater,
            int layoutId, ViewGroup parent, boolean attachToParent,
            Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    protected static <T extends ViewDataBinding> T bind(Object bindingComponent, View view,
            int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    // ---- helpers the binding expressions call ----

    protected static int getBuildSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    protected static int getColorFromResource(View view, int resourceId) {
        return view.getContext().getColor(resourceId);
    }

    protected static ColorStateList getColorStateListFromResource(View view, int resourceId) {
        return view.getContext().getColorStateList(resourceId);
    }

    protected static Drawable getDrawableFromResource(View view, int resourceId) {
        return view.getContext().getDrawable(resourceId);
    }

    /** The list's element at index, or null for a null list or an index outside it. */
    protected static <T> T getFromList(java.util.List<T> list, int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    public static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    public static long safeUnbox(Long boxed) {
        return boxed == null ? 0L : boxed;
    }

    public static short safeUnbox(Short boxed) {
        return boxed == null ? 0 : boxed;
    }

    public static byte safeUnbox(Byte boxed) {
        return boxed == null ? 0 : boxed;
    }

    public static char safeUnbox(Character boxed) {
        return boxed == null ? '\u0000' : boxed;
    }

    public static float safeUnbox(Float boxed) {
        return boxed == null ? 0f : boxed;
    }

    public static double safeUnbox(Double boxed) {
        return boxed == null ? 0d : boxed;
    }
}
