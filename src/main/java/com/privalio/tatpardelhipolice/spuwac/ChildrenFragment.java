/*
 * Shows a fixed list of child-related category titles in a vertical RecyclerView. The list, the
 * layout manager and the adapter are all built in onCreateView, and the adapter receives the same
 * list object the fragment holds.
 */
package com.privalio.tatpardelhipolice.spuwac;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.adapter.Spuwac_children_adapter;

import java.util.ArrayList;

public class ChildrenFragment extends Fragment {

    /**
     * This is a field, so it outlives the fragment's view and is reused each time the view is
     * rebuilt.
     */
    private ArrayList<String> categoryList = new ArrayList<>();
    private RecyclerView rvCategoryList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_child_spuwac, container, false);
        rvCategoryList=(RecyclerView)view.findViewById(R.id.rv_category_list);

        // Cleared first because onCreateView can run again on the same fragment, for example when
        // it returns from the back stack. Without this the nine titles would be appended a second
        // time.
        categoryList.clear();
        categoryList.add("Child Abuse & Violence");
        categoryList.add("Child Trafficking");
        categoryList.add("Child Labour");
        categoryList.add("Child Marriage");
        categoryList.add("Street Children");
        categoryList.add("Sexual Exploitation of Child");
        categoryList.add("Drug Abuse");
        categoryList.add("Under Age Drinking");
        categoryList.add("The Protection of Children from Sexual Offences Act");

        Spuwac_children_adapter spuwac_children_adapter=new Spuwac_children_adapter(categoryList);
        // Built from getActivity(), so the fragment must be attached, which holds during
        // onCreateView.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rvCategoryList.setLayoutManager(mLayoutManager);
        rvCategoryList.setItemAnimator(new DefaultItemAnimator());
        rvCategoryList.setAdapter(spuwac_children_adapter);

        return view;
    }
}
