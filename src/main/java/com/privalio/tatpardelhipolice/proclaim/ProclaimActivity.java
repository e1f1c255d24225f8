/*
 * Lists five categories of proclaimed entries and opens each one in a full-screen dialog that a
 * Retrofit call fills in. onCreate wires the five text entries and the download button only when
 * both storage permissions are already granted. Otherwise it requests them with code 11, and
 * onRequestPermissionsResult wires the same listeners on success or asks again. A tap maps its
 * view to a type from 1 to 5. pass_key then builds the dialog, sends the token with the matching
 * key, and fills the dialog's list when a usable reply arrives.
 */
package com.privalio.tatpardelhipolice.proclaim;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;
import com.privalio.tatpardelhipolice.sos.APIClient;
import com.privalio.tatpardelhipolice.sos.APIInterface;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ProclaimActivity extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private TextView txtAfs, txtCyber, txtCbt, txtAlbr, txtEow;
    private LinearLayout linearDownload;
    private Button btnDownload;
    /**
     * Sent as the "token" entry in every request body that pass_key builds.
     */
    private String token = "YOUR_API_TOKEN";
    /**
     * Each adapter field is replaced by the latest successful reply of its category. The list in
     * each dialog holds its own reference, so an older dialog keeps the adapter it was given.
     */
    private ProclaimAsfAdapter proclaimAsfAdapter;
    private ProclaimCyberAdapter proclaimCyberAdapter;
    private ProclaimCbtAlbrAdapter proclaimCbtAlbrAdapter;
    private ProclaimEowAdapter proclaimEowAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proclaim);

        toolbar = findViewById(R.id.toolbar);
        // The toolbar's navigation arrow behaves like the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        txtAfs = findViewById(R.id.txt_afs);
        txtCyber = findViewById(R.id.txt_cyber);
        txtCbt = findViewById(R.id.txt_cbt);
        txtAlbr = findViewById(R.id.txt_albr);
        txtEow = findViewById(R.id.txt_eow);

        linearDownload = findViewById(R.id.linear_download);
        btnDownload = findViewById(R.id.btn_download);

        // Both read and write storage must be granted before any listener is attached. Until then,
        // taps on the five entries and on the download button do nothing.
        if(ActivityCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE")== PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE")== PackageManager.PERMISSION_GRANTED){
            txtAfs.setOnClickListener(this);
            txtCyber.setOnClickListener(this);
            txtCbt.setOnClickListener(this);
            txtAlbr.setOnClickListener(this);
            txtEow.setOnClickListener(this);

            btnDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The document link goes through ServerAddress.of before parsing. The
                    // resulting URI is handed to whatever app handles ACTION_VIEW for it.
                    intent.setData(Uri.parse(ServerAddress.of("http://www.delhipolice.nic.in/docs-new/List_of_PO_AF.doc")));
                    startActivity(intent);
                }
            });

        }else{
            // Request code 11 is matched in onRequestPermissionsResult, which attaches the same
            // listeners once both permissions are granted.
            ActivityCompat.requestPermissions(ProclaimActivity.this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 11);
        }
    }

    @Override
    public void onClick(View view) {
        // Maps each entry to the type pass_key expects: afs 1, cyber 2, cbt 3, albr 4, eow 5. Any
        // other view id is ignored.
        switch (view.getId()){
            case R.id.txt_afs:
                pass_key(1);
                break;
            case R.id.txt_cyber:
                pass_key(2);
                break;
            case R.id.txt_cbt:
                pass_key(3);
                break;
            case R.id.txt_albr:
                pass_key(4);
                break;
            case R.id.txt_eow:
                pass_key(5);
                break;
        }
    }

    /**
     * Builds a full-screen sliding dialog, starts the request for the given type, and shows the
     * dialog at once, so it appears empty and the callback fills it later. Each branch shows its
     * own progress dialog and sends the token plus a key string. Only a 200 reply whose status is
     * true and whose data is non-empty installs a new adapter on this dialog's list. Any other
     * reply just closes the progress dialog and leaves the list empty.
     */
    private void pass_key(int type) {
        Dialog dialog = new Dialog(ProclaimActivity.this, android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //noinspection ConstantConditions
        dialog.getWindow().getAttributes().windowAnimations = R.style.SlidingDialogAnimation;
        // Every category reuses afs_layout and its single RecyclerView, with a different adapter
        // per type.
        dialog.setContentView(R.layout.afs_layout);
        ImageView backImage = dialog.findViewById(R.id.back_image);
        TextView proclaimedTitle = dialog.findViewById(R.id.proclaimed_title);
        // Held locally because the callbacks fill it later, so a late response from an earlier
        // tap fills only its own dialog's list.
        final RecyclerView recyclerViewAfs = dialog.findViewById(R.id.recyclerView_afs);

        // The request body is shared by all branches; only the "key" entry added below differs
        // between categories.
        Map<String, String> jsonMap = new HashMap<>();
        jsonMap.put("token", token);
        // The type is tested with separate ifs rather than else-if, but each value from 1 to 5
        // matches exactly one branch. A type outside that range adds no key, starts no request,
        // and shows an empty dialog.
        if(type == 1){
            jsonMap.put("key", "afs");
            final ProgressDialog progressDialog = new ProgressDialog(ProclaimActivity.this);
            progressDialog.setMessage("Loading...");
            // Touches outside the progress dialog do not close it. It closes when a reply, a
            // failure or a thrown exception arrives.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            try {
                Retrofit retrofit = APIClient.getClient2();
                APIInterface apiInterface = retrofit.create(APIInterface.class);
                Call<ProclaimModel> call = apiInterface.getProclaimData(jsonMap);
                call.enqueue(new Callback<ProclaimModel>() {
                    @Override
                    public void onResponse(Call<ProclaimModel> call, Response<ProclaimModel> response) {
                        // Dismissed before any status check, so the progress dialog closes on
                        // every reply whatever its code.
                        progressDialog.dismiss();
                        if (response.code()==200){
                            // Example: status true with three items fills three rows. Status true
                            // with an empty list, or status false, leaves the dialog blank with no
                            // message.
                            if(response.body().getStatus() && response.body().getData().size()>0){
                                List<ProclaimModel.ProclaimDatum> proclaimData = response.body().getData();
                                proclaimAsfAdapter = new ProclaimAsfAdapter(proclaimData, ProclaimActivity.this);
                                // A new vertical layout manager is set with each adapter, so rows
                                // run top to bottom in the order the reply lists them.
                                LinearLayoutManager manager = new LinearLayoutManager(ProclaimActivity.this, LinearLayoutManager.VERTICAL, false);
                                recyclerViewAfs.setLayoutManager(manager);
                                recyclerViewAfs.setAdapter(proclaimAsfAdapter);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ProclaimModel> call, Throwable t) {
                        // Guarded because the progress dialog may already be closed. The failure
                        // is only logged, and the outer dialog stays open and empty.
                        if (progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }

                        call.cancel();
                        Log.d("LOG TAG", "onFailure: "+ t.toString());
                    }
                });
            }catch (Exception e){
                // Reached only if building the client or enqueueing throws. The outer dialog is
                // still shown at the end of the method.
                if (progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
            }

        }

        if (type ==2){
            jsonMap.put("key", "cyber");
            final ProgressDialog progressDialog = new ProgressDialog(ProclaimActivity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            try {
                Retrofit retrofit = APIClient.getClient2();
                APIInterface apiInterface = retrofit.create(APIInterface.class);
                // Same flow as the afs branch, using the cyber endpoint, model and adapter.
                Call<ProclaimCyberModel> call = apiInterface.getProclaimCyberData(jsonMap);
                call.enqueue(new Callback<ProclaimCyberModel>() {
                    @Override
                    public void onResponse(Call<ProclaimCyberModel> call, Response<ProclaimCyberModel> response) {
                        progressDialog.dismiss();
                          if (response.code()==200){
                              if(response.body().getStatus() && response.body().getData().size()>0){
                                  List<ProclaimCyberModel.CyberDatum> proclaimData = response.body().getData();
                                  proclaimCyberAdapter = new ProclaimCyberAdapter(proclaimData, ProclaimActivity.this);
                                  LinearLayoutManager manager = new LinearLayoutManager(ProclaimActivity.this, LinearLayoutManager.VERTICAL, false);
                                  recyclerViewAfs.setLayoutManager(manager);
                                  recyclerViewAfs.setAdapter(proclaimCyberAdapter);
                              }
                          }
                    }

                    @Override
                    public void onFailure(Call<ProclaimCyberModel> call, Throwable t) {
                        if (progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                        call.cancel();
                        Log.d("LOG TAG", "onFailure: "+ t.toString());
                    }
                });

            }catch (Exception e){
                if (progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
            }
        }

        // Types 3 and 4 share one endpoint, model and adapter, and only the key string tells them
        // apart: 3 sends "cbt" and 4 sends "albr".
        if (type ==3 || type ==4){
            if (type == 3){
                jsonMap.put("key", "cbt");
            }
            if (type == 4){
                jsonMap.put("key", "albr");
            }

            final ProgressDialog progressDialog = new ProgressDialog(ProclaimActivity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            try {
                Retrofit retrofit = APIClient.getClient2();
                APIInterface apiInterface = retrofit.create(APIInterface.class);
                Call<ProclaimCbtModel> call = apiInterface.getProclaimCbtAlbrData(jsonMap);

                call.enqueue(new Callback<ProclaimCbtModel>() {
                    @Override
                    public void onResponse(Call<ProclaimCbtModel> call, Response<ProclaimCbtModel> response) {
                        progressDialog.dismiss();
                        if (response.code()==200){
                            if(response.body().getStatus() && response.body().getData().size()>0){
                                List<ProclaimCbtModel.Datum> proclaimData = response.body().getData();
                                proclaimCbtAlbrAdapter = new ProclaimCbtAlbrAdapter(proclaimData, ProclaimActivity.this);
                                LinearLayoutManager manager = new LinearLayoutManager(ProclaimActivity.this, LinearLayoutManager.VERTICAL, false);
                                recyclerViewAfs.setLayoutManager(manager);
                                recyclerViewAfs.setAdapter(proclaimCbtAlbrAdapter);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ProclaimCbtModel> call, Throwable t) {
                        if (progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }

                        call.cancel();
                        Log.d("LOG TAG", "onFailure: "+ t.toString());
                    }
                });

            }catch (Exception e){
                if (progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
            }
        }

        if (type ==5){
            jsonMap.put("key", "eow");

            final ProgressDialog progressDialog = new ProgressDialog(ProclaimActivity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            try {
                Retrofit retrofit = APIClient.getClient2();
                APIInterface apiInterface = retrofit.create(APIInterface.class);
                // Same flow again, using the eow endpoint, model and adapter.
                Call<ProclaimEowModel> call = apiInterface.getProclaimEowData(jsonMap);

                call.enqueue(new Callback<ProclaimEowModel>() {
                    @Override
                    public void onResponse(Call<ProclaimEowModel> call, Response<ProclaimEowModel> response) {
                        progressDialog.dismiss();
                        if (response.code()==200){
                            if(response.body().getStatus() && response.body().getData().size()>0){
                                List<ProclaimEowModel.Datum> proclaimData = response.body().getData();
                                proclaimEowAdapter = new ProclaimEowAdapter(proclaimData, ProclaimActivity.this);
                                LinearLayoutManager manager = new LinearLayoutManager(ProclaimActivity.this, LinearLayoutManager.VERTICAL, false);
                                recyclerViewAfs.setLayoutManager(manager);
                                recyclerViewAfs.setAdapter(proclaimEowAdapter);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ProclaimEowModel> call, Throwable t) {
                        if (progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }

                        call.cancel();
                        Log.d("LOG TAG", "onFailure: "+ t.toString());
                    }
                });
            }catch (Exception e){
                if (progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
            }
        }

      // The back image closes only this dialog. A request still in flight can later fill the list
      // of a dialog that is no longer visible.
      backImage.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              dialog.dismiss();
          }
      });

        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == 11){
            // Both results must be granted: read at index 0 and write at index 1, matching the
            // order of the requested array.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults.length>0 && grantResults[1] == PackageManager.PERMISSION_GRANTED){
                txtAfs.setOnClickListener(this);
                txtCyber.setOnClickListener(this);
                txtCbt.setOnClickListener(this);
                txtAlbr.setOnClickListener(this);
                txtEow.setOnClickListener(this);

                btnDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(ServerAddress.of("http://www.delhipolice.nic.in/docs-new/List_of_PO_AF.doc")));
                        startActivity(intent);
                    }
                });
            }else {
                // On a denial, a non-cancelable alert offers two ways out. OK asks for both
                // permissions again, which brings the flow back to this method. Cancel closes the
                // activity.
                AlertDialog.Builder builder = new AlertDialog.Builder(ProclaimActivity.this);
                builder.setTitle("Permissions required!");
                builder.setMessage("Privalio Delhi-Police needs storage permissions to work properly. You need to allow them.")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                ActivityCompat.requestPermissions(ProclaimActivity.this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 11);
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                finish();
                            }
                        });

                AlertDialog dialog = builder.create();
                dialog.setCancelable(false);
                dialog.show();
            }
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }
}
