/*
 * Lists SMS messages in a RecyclerView. onCreate checks the READ_SMS permission: if it is granted,
 * messages are requested at once, and otherwise the system permission dialog opens. onCreate then
 * asks SmsUtils for messages again, passing this activity as the IsmsInterface callback. getAllSms
 * receives the result and binds it to the list.
 */
package com.privalio.tatpardelhipolice.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;
import com.privalio.tatpardelhipolice.Utils.SmsUtils;
import com.privalio.tatpardelhipolice.adapter.SmsAdapter;
import com.privalio.tatpardelhipolice.model.SmsModel;
import com.privalio.tatpardelhipolice.smsInterface.IsmsInterface;

import java.util.ArrayList;

public class SmsActivity extends AppCompatActivity implements IsmsInterface{
    private SmsAdapter smsAdapter;
    private RecyclerView recyclerView;
    private String img_url;
    private ArrayList<SmsModel> smsModelArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smsactivity_sms_log);
        checkReadSMSPermission();
        img_url = ServerAddress.of("http://203.0.113.10:8080/images/11860001.jpg");
        new SmsUtils(this).getSMS(this);
    }

    /**
     * If the permission is not granted, the request goes out with request code 0, and the result
     * arrives through the activity's permission callback.
     */
    private void checkReadSMSPermission() {
        if (ContextCompat.checkSelfPermission(SmsActivity.this, Manifest.permission.READ_SMS)
                == PackageManager.PERMISSION_GRANTED) {
            new SmsUtils(this).getSMS(this);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_SMS}, 0);
        }
    }

    /**
     * The callback from SmsUtils. Each call builds a new adapter around the given list and
     * attaches a vertical LinearLayoutManager and the default item animator, so a second delivery
     * replaces the first list.
     */
    @Override
    public void getAllSms(ArrayList<SmsModel> arrayList) {
        this.recyclerView =  findViewById(R.id.recyclerView);
        this.smsAdapter = new SmsAdapter(arrayList, this);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setAdapter(this.smsAdapter);
    }
}
