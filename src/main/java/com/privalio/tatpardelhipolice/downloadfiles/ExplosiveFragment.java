/*
 * Builds a two-group expandable list from string resources and turns a tap on a child into a PDF
 * download. The group and child positions index FORM_URLS directly. The header array, the two item
 * arrays and the rows of FORM_URLS must therefore keep the same lengths and order; an item array
 * longer than its FORM_URLS row throws ArrayIndexOutOfBoundsException on tap. The address passes
 * through ServerAddress.of before PdfDownloadTask fetches and opens it.
 */
package com.privalio.tatpardelhipolice.downloadfiles;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The "Explosives" tab: explosives licensing forms as an expandable list, as ArmsFragment lists
 * the arms forms. Tapping a form downloads its PDF and opens it.
 */
public class ExplosiveFragment extends Fragment implements ExpandableListView.OnChildClickListener {

    /**
     * One row per header of EXPLOSIVE_headers, one address per item of that header's array, in
     * the same order.
     */
    private static final String[][] FORM_URLS = {
            {"https://delhipolicelicensing.gov.in/annexures/explosives/noc-application.pdf",
                    "https://delhipolicelicensing.gov.in/annexures/explosives/noc-affidavit.pdf"},
            {"https://delhipolicelicensing.gov.in/annexures/explosives/fireworks-application.pdf",
                    "https://delhipolicelicensing.gov.in/annexures/explosives/fireworks-affidavit.pdf"}
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_explosive, container, false);
        ExpandableListView explosiveList = view.findViewById(R.id.explosive_list);

        Resources resources = getResources();
        List<String> listDataHeader = Arrays.asList(resources.getStringArray(R.array.EXPLOSIVE_headers));
        HashMap<String, List<String>> listDataChild = new HashMap<>();
        // Only the first two headers get children, keyed by header text, so a third header would
        // have no entry in the map and two equal header strings would share one.
        listDataChild.put(listDataHeader.get(0), Arrays.asList(resources.getStringArray(R.array.explosive_noc_list)));
        listDataChild.put(listDataHeader.get(1), Arrays.asList(resources.getStringArray(R.array.fireworks_list)));

        // The adapter receives the activity as its context, together with the header list and the
        // map built above.
        explosiveList.setAdapter(new DownloadAdapter(getActivity(), listDataHeader, listDataChild));
        explosiveList.setOnChildClickListener(this);
        return view;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
        new PdfDownloadTask(getActivity(), ServerAddress.of(FORM_URLS[groupPosition][childPosition])).execute();
        // Returning true marks the click as handled.
        return true;
    }
}
