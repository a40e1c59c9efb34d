/*
 * Inflates the menu screen and fills its RecyclerView with a MenuAdapter laid out as a two-column
 * grid.
 */
package app.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennolor.english.R;

public class SampleFragment extends Fragment {
    public View rootView;
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sample, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.scrollableview);
        // Two columns, vertical: the five menu entries fill three rows, the last holding a single
        // tile.
        LinearLayoutManager layoutManager = new GridLayoutManager(getContext(),2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // A new adapter is built each time the view is created, and its constructor also
        // initialises ads and requests an interstitial.
        MenuAdapter menuAdapter = new MenuAdapter(getContext());
        recyclerView.setAdapter(menuAdapter);
        return rootView;
    }
}
