/*
 * Lists the Bluetooth pens found by ScanServiceClient, lets the user pick one to connect to, and
 * shows the connection state in a status row. Scan results and connection callbacks may arrive off
 * the UI thread, so each one posts a Runnable through runOnUiThread before touching views.
 * onCreate registers with ConnectionStateManager and sets this activity as ScanServiceClient's
 * scan callback; onDestroy clears both. The current selection is carried across rescans by
 * matching it with equals in each new list.
 */
package net.ralnotia.inote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pengenerations.lib.util.a_2;

import java.util.ArrayList;

import me.lxw.dtl.ui.UIBaseActivity;

import net.ralnotia.inote.INoteApplication;
import net.ralnotia.inote.ListItem;
import net.ralnotia.inote.R;
import net.ralnotia.inote.adapter.BluetoothDeviceAdapter;
import net.ralnotia.inote.impl.widget.UITitleLayout;
import net.ralnotia.inote.service.ConnectionListener;
import net.ralnotia.inote.service.ConnectionStateManager;
import net.ralnotia.inote.service.ScanResultListener;
import net.ralnotia.inote.service.ScanServiceClient;

public class PenListActivity extends UIBaseActivity implements AdapterView.OnItemClickListener, ConnectionListener, ScanResultListener {

    BluetoothDeviceAdapter deviceAdapter;
    ProgressBar connectingBar;
    ListView deviceList;
    RelativeLayout connectLayout;
    ImageView connectedIcon;
    ImageView switchIcon;

    TextView deviceNameText;

    /**
     * Starts as a placeholder that is replaced either by the service's selected pen in onCreate or
     * by the item the user taps.
     */
    ListItem selectedDevice = new ListItem();
    ArrayList devices = new ArrayList();

    private a_2 bluetoothHelper = null;

    /**
     * A single instance is reused, so every scan update posts the same updater to the UI thread.
     */
    private Runnable refreshRunnable = new PenScanResultUpdater(this);

    @Override
    public void onConnected() {
        // The connection callbacks only post view updates; each updater gets this activity to
        // reach its views.
        runOnUiThread(new PenConnectedUpdater(this));
    }

    @Override
    public void onConnecting() {
        runOnUiThread(new PenConnectingUpdater(this));
    }

    @Override
    public void onDisconnected() {
        runOnUiThread(new PenDisconnectedUpdater(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pen_list_activity);
        UITitleLayout titleLayout = (UITitleLayout) findViewById(R.id.title);
        titleLayout.setTitle("连接蓝牙");
        titleLayout.setLeftBtn(new int[]{R.drawable.title_btn_back});
        titleLayout.setLeftListener(new PenBackClickListener(this));

        // Starts from the pens already found, so the list is filled before the next scan callback
        // arrives.
        devices = ScanServiceClient.getInstance().getScannedPens();
        deviceAdapter = new BluetoothDeviceAdapter(devices);
        deviceList = (ListView) findViewById(R.id.bluetooth_list);
        deviceList.setAdapter(deviceAdapter);
        deviceList.setOnItemClickListener(this);

        switchIcon = (ImageView) findViewById(R.id.switch_iv);
        connectingBar = (ProgressBar) findViewById(R.id.connecting);
        connectedIcon = (ImageView) findViewById(R.id.connected);
        connectLayout = (RelativeLayout) findViewById(R.id.connect_layout);
        deviceNameText = (TextView) findViewById(R.id.bluetooth_name);

        bluetoothHelper = new a_2(getApplicationContext());
        // The placeholder takes its key from bluetoothHelper.a(); it is replaced just below when
        // the service already holds a selected pen.
        selectedDevice.setKey(bluetoothHelper.a());

        // A pen selected earlier in the service shows the status row with that pen's title.
        if (ScanServiceClient.getInstance().getSelectedPen() != null) {
            connectLayout.setVisibility(View.VISIBLE);
            selectedDevice = ScanServiceClient.getInstance().getSelectedPen();
            deviceNameText.setText(ScanServiceClient.getInstance().getSelectedPen().getTitle());
        } else {
            connectLayout.setVisibility(View.GONE);
        }
        ConnectionStateManager.getInstance().addListener(this);
        ScanServiceClient.getInstance().setScanCallback(this);

        // When sync is disabled, the status row is hidden even if a pen is selected, and the
        // switch shows its closed image.
        if (INoteApplication.syncEnabled) {
            switchIcon.setImageResource(R.drawable.note_switch_open);
        } else {
            connectLayout.setVisibility(View.GONE);
            switchIcon.setImageResource(R.drawable.note_switch_close);
        }

        switchIcon.setOnClickListener(new PenSwitchClickListener(this));
    }

    @Override
    protected void onDestroy() {
        ConnectionStateManager.getInstance().removeListener(this);
        ScanServiceClient.getInstance().setScanCallback(null);
        super.onDestroy();
    }

    //
    // AdapterView.OnItemClickListener methods
    //
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Tapping an already checked pen does nothing. Otherwise every pen is unchecked, the row
        // shows the connecting spinner with the new name, and the service is asked to select the
        // pen by its key.
        ListItem item = (ListItem) devices.get(position);

        if (!item.isChecked()) {
            for (ListItem device : (ArrayList<ListItem>) devices) {
                device.setChecked(false);
            }

            selectedDevice = item;

            connectLayout.setVisibility(View.VISIBLE);
            connectingBar.setVisibility(View.VISIBLE);
            connectedIcon.setVisibility(View.GONE);

            deviceNameText.setText(item.getTitle());
            ScanServiceClient.getInstance().selectPen(item.getKey());

            deviceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A null list is ignored. Otherwise the new list is adopted and the previous selection's
     * checked flag is copied onto its equal entry, so the check mark survives a rescan. The
     * adapter's items are set on the calling thread; only the redraw is posted to the UI thread.
     */
    @Override
    public void onScanResults(ArrayList devices) {
        if (devices == null) {
            return;
        }
        this.devices = devices;
        if (this.devices.contains(selectedDevice)) {
            ListItem existingDevice = (ListItem) (this.devices.get(this.devices.indexOf(selectedDevice)));
            existingDevice.setChecked(selectedDevice.isChecked());
        }
        deviceAdapter.setItems(devices);
        runOnUiThread(refreshRunnable);
    }
}
