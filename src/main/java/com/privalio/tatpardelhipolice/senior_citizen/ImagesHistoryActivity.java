/*
 * Lists image files from AppUtilMethods.getFiles through ImageListAdapter and hands the tapped
 * file back to the calling screen as a result. The database adapter is opened before the list is
 * built. When getFiles gives null, a toast is shown and no adapter is set, so the list stays
 * empty.
 */
package com.privalio.tatpardelhipolice.senior_citizen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;
import com.privalio.tatpardelhipolice.senior_citizen.adapter.ImageListAdapter;
import com.privalio.tatpardelhipolice.senior_citizen.db.LoginDataBaseAdapter;
import com.privalio.tatpardelhipolice.senior_citizen.util.AppUtilMethods;

import java.io.File;

public class ImagesHistoryActivity extends Activity implements AdapterView.OnItemClickListener {

    private ListView lvItems;

    //    sqlite database variables
    LoginDataBaseAdapter loginDataBaseAdapter;

    ImageListAdapter adapter;

    File[] list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.image_history);
//        open db
        loginDataBaseAdapter = LoginDataBaseAdapter.getInstance(this);
        // The reference returned by open() replaces the instance reference and is the one kept.
        loginDataBaseAdapter = loginDataBaseAdapter.open();
//display list
        displayListView();

    }

    //    get values and display in list view
    private void displayListView() {
        lvItems = findViewById(R.id.list_image);
        lvItems.setOnItemClickListener(this);
        list = AppUtilMethods.getFiles();
        if (list != null) {
            adapter = new ImageListAdapter(ImagesHistoryActivity.this, list);
            lvItems.setAdapter(adapter);
        } else {
            Toast.makeText(this, R.string.toast_no_images, Toast.LENGTH_SHORT).show();
        }
    }

    //    on item click from list view send data to previous activity
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the file name, not its absolute path, goes into the "path" extra. position maps
        // straight into list because the adapter was built from that same array.
        String mImagePath = list[position].getName();
        Intent intent = new Intent();
        intent.putExtra("path", mImagePath);
        // RESULT_OK plus this intent reach the screen that started this one for a result, and
        // finish then closes the list.
        setResult(RESULT_OK, intent);
        finish();

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }
}
