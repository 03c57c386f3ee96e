/*
 * A ListFragment for the paging test that inflates the refresh_list layout and takes a
 * PagingFragmentTest.Pages view model scoped to itself. It registers a binder that draws each Row
 * as a bare TextView reading "row " followed by its id.
 */
package app.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.drakeet.multitype.ItemViewBinder;
import com.drakeet.multitype.MultiTypeAdapter;
import com.pelneren.moss.R;

/** The list page of PagingFragmentTest (in Java: kotlinc 2.2 fails on Kotlin subclasses of LoadFragment read from class files). */
public class PagingFragmentTestPage extends ListFragment {
    @Override public int getLayoutRes() { return R.layout.refresh_list; }

    @NonNull @Override public PagingFragmentTest.Pages getViewModel() {
        // Scoped to this fragment by ViewModelProvider(this), the Pages instance outlives
        // configuration changes but not the fragment.
        return new ViewModelProvider(this).get(PagingFragmentTest.Pages.class);
    }

    @Override public void renderState(@NonNull MultiTypeAdapter adapter) {
        adapter.register(PagingFragmentTest.Row.class, new ItemViewBinder<PagingFragmentTest.Row, RecyclerView.ViewHolder>() {
            @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
                // An anonymous subclass, since RecyclerView.ViewHolder is abstract; the TextView
                // is the whole row.
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {};
            }
            @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, PagingFragmentTest.Row item) {
                ((TextView) holder.itemView).setText("row " + item.getId());
            }
        });
    }
}
