/*
 * Lists X/Y coordinates of holes spaced around a circle. The inputs are the circle's diameter, the
 * angle of the first hole, how many holes there are and the angle between them. It fills a
 * ListView with one numbered line per hole. onCreate sets up the same optional interstitial ad as
 * the other screens, gated by the removeads preference.
 */
package it.ralromex.cncassistant;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.toRadians;

public class ForiSuCerchioActivity extends AppCompatActivity {


    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fori_su_cerchio);
        SharedPreferences settings = getSharedPreferences("simplecncpreference", Context.MODE_PRIVATE);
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

    /**
     * Button handler; all four fields must be non-empty, otherwise only a toast is shown.
     */
    public void calcolaPosizioni(View v) {

        EditText diametroID= (EditText) findViewById(R.id.diametroID);
        EditText primoAngoloID= (EditText) findViewById(R.id.primoAngoloID);
        EditText numeroFori=(EditText) findViewById(R.id.numeroForiID);
        EditText angolo=(EditText) findViewById(R.id.angoloID);

        String diametroString = diametroID.getText().toString();
        String primoAngoloString=primoAngoloID.getText().toString();
        String numeroForiString=numeroFori.getText().toString();
        String angoloString=angolo.getText().toString();
        if(!diametroString.isEmpty()&&!primoAngoloString.isEmpty()&&!numeroForiString.isEmpty()&&!angoloString.isEmpty()) {
            Double diametro = Double.parseDouble(diametroString);
            Double primoAngolo = Double.parseDouble(primoAngoloString);
            Double numeroDeiFori = Double.parseDouble(numeroForiString);
            Double angoloTraFori = Double.parseDouble(angoloString);
            // Hole i sits at angle primoAngolo + i·angoloTraFori degrees from the positive X axis,
            // at a distance of half the diameter.
            Double raggio = diametro / 2;

            //Calcola posizioni (una riga per ogni foro)
            double[][] posizioneFori = new double[Math.max(0, (int) Math.ceil(numeroDeiFori))][2];
            // The row count is the ceiling of the hole count (0 if negative). This matches the
            // loop, which compares i with the Double count: 2.5 holes produces rows 0 to 2, and a
            // negative count leaves the list empty.
            for (int i = 0; i < numeroDeiFori; i++) {
                // Example: diameter 100, first angle 0, 4 holes and step 90 give points close to
                // (50,0), (0,50), (-50,0), (0,-50); values near zero may print as -0.00.
                posizioneFori[i][0] = raggio * cos(toRadians(primoAngolo + i * angoloTraFori));
                posizioneFori[i][1] = raggio * sin(toRadians(primoAngolo + i * angoloTraFori));
            }
            //Listview
            ArrayList<String> listp = new ArrayList<>();
            for (int i = 0; i < numeroDeiFori; i++) {
                // Lines are numbered from 1 and rounded to two decimals with the default locale's
                // separator.
                listp.add(Integer.toString(i + 1) + ") " + "X=" + String.format("%.2f", posizioneFori[i][0]) + " Y=" + String.format("%.2f", posizioneFori[i][1]));
            }
            ListView mylist = (ListView) findViewById(R.id.listViewCord);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, listp);
            // A new adapter replaces the previous list on each press.
            mylist.setAdapter(adapter);
        }
        else{
            Toast.makeText(this,"Attenzione compila tutti i campi", Toast.LENGTH_LONG).show();
        }
    }
}
