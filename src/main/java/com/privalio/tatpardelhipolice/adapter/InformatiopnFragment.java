/*
 * Inflates the information layout, finds its RecyclerView and builds a list of eight service
 * entries, each made of an icon resource, a label and a true flag. The list is rebuilt on each
 * view creation, and the context given to the second constructor is kept in mContext.
 */
package com.privalio.tatpardelhipolice.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.model.ServicesModel;

import java.util.ArrayList;

public class InformatiopnFragment extends Fragment {
    ArrayList<ServicesModel> servicesModelsArrayList = new ArrayList<>();
    RecyclerView recuclerviewInformation;
    Context mContext;

    /**
     * The system uses this constructor when it recreates the fragment; mContext then stays null.
     */
    public InformatiopnFragment() {
    }

    public InformatiopnFragment(Context context) {
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_informatiopn, container, false);

        recuclerviewInformation = view.findViewById(R.id.recuclerview_information);
        // A new list is made on every onCreateView, so recreating the view does not append the
        // eight entries a second time.
        servicesModelsArrayList = new ArrayList<>();
        servicesModelsArrayList.add(new ServicesModel(R.drawable.dp_contact, "DP Contact", true));
        servicesModelsArrayList.add(new ServicesModel(R.drawable.laws_acts, "Laws & Acts", true));
        servicesModelsArrayList.add(new ServicesModel(R.drawable.proclaimed_offenders, "Proclaimed Offenders", true));
        servicesModelsArrayList.add(new ServicesModel(R.drawable.wanted_criminal, "Wanted Criminals", true));
        servicesModelsArrayList.add(new ServicesModel(R.drawable.sexual_offenders_list, "Sexuals Offenders List", true));
        servicesModelsArrayList.add(new ServicesModel(R.drawable.arrested_person, "Arrested Persons", true));
        servicesModelsArrayList.add(new ServicesModel(R.drawable.emergency_contacts, "Emergency Contacts", true));
        servicesModelsArrayList.add(new ServicesModel(R.drawable.website_link, "Website Links", true));

        return view;
    }

}
