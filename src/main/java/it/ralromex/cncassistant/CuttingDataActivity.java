/*
 * Computes a spindle-speed value from two whole-number fields and shows it with two decimals.
 * Before that, onCreate may load a full-screen interstitial ad, which is shown as soon as it
 * finishes loading.
 */
package it.ralromex.cncassistant;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class CuttingDataActivity extends AppCompatActivity {

    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cutting_data);
        SharedPreferences settings = getSharedPreferences("simplecncpreference", Context.MODE_PRIVATE);
        // Ads are on unless the private preference removeads was stored as true. When it is true,
        // mInterstitialAd stays null and no listener is set, so showInterstitial is never reached.
        Boolean ads = settings.getBoolean("removeads", false);
        if (!ads) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.ad_full_screen));
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    showInterstitial();
                }
            });
        }
    }

    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    public void calcolaCuttingData(View v) {
        EditText diametro = (EditText) findViewById(R.id.diametroText);
        EditText metri= (EditText) findViewById(R.id.metriText);
        if (diametro.getText().toString().isEmpty() || metri.getText().toString().isEmpty()) {
            Toast.makeText(this,"Attenzione compila tutti i campi", Toast.LENGTH_LONG).show();
            return;
        }
        Integer diametroD = Integer.parseInt(diametro.getText().toString());
        Integer metriD=Integer.parseInt(metri.getText().toString());
        double giri;
        // Divides metres times 1000 by diameter times 3.14. The divisor is a double, so the
        // division is floating-point and a diameter of 0 yields Infinity rather than an exception.
        // Example: 100 and 10 give 100000 / 31.4 = 3184.71.
        giri= (metriD*1000)/(diametroD*3.14);

        //Result
        EditText risultato = (EditText) findViewById(R.id.risultatoText);
        risultato.setText(String.format("%.2f",giri));
    }
}
