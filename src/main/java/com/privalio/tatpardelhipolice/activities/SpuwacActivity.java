/*
 * Shows a fixed, hard-coded list of child-protection topics in a vertical RecyclerView. onCreate
 * fills the list in display order and passes it to the adapter, which renders one row per string.
 */
package com.privalio.tatpardelhipolice.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.adapter.Spuwac_children_adapter;

import java.util.ArrayList;

public class SpuwacActivity extends AppCompatActivity {


    private RecyclerView rvCategoryList;
    /**
     * The list lives in a field and is filled only in onCreate; each creation of the activity
     * starts from a new, empty list.
     */
    private ArrayList<String> categoryList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spuwac_jay);

        rvCategoryList = findViewById(R.id.rv_category_list);

        // Adding a topic means adding it here, in the position where it should appear.
        categoryList.add("Child Abuse & Violence");
        categoryList.add("Child Trafficking");
        categoryList.add("Child Labour");
        categoryList.add("Child Marriage");
        categoryList.add("Street Children");
        categoryList.add("Sexual Exploitation of Child");
        categoryList.add("Drug Abuse");
        categoryList.add("Under Age Drinking");
        categoryList.add("The Protection of Children from Sexual Offences Act");


        // The adapter gets this same list object, so later changes to it would also need an
        // adapter notify call to appear on screen.
        Spuwac_children_adapter spuwac_children_adapter = new Spuwac_children_adapter(categoryList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        rvCategoryList.setLayoutManager(mLayoutManager);
        rvCategoryList.setItemAnimator(new DefaultItemAnimator());
        rvCategoryList.setAdapter(spuwac_children_adapter);
    }
}
