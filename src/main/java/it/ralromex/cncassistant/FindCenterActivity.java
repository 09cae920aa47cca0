/*
 * Finds the centre and diameter of the circle through three points entered as X/Y pairs. onCreate
 * sets up the same optional interstitial ad as the other screens: it is shown from its load
 * callback unless the removeads preference is true. The button handler reads all six fields and
 * builds the linear system for the circle equation x² + y² + D·x + E·y + F = 0. It solves that
 * system with Cramer's rule, using 3×3 determinants written out by hand. It then writes the centre
 * and diameter to the result text views with three decimals.
 */
package it.ralromex.cncassistant;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import static java.lang.Math.pow;
import static java.lang.Math.sqrt;

public class FindCenterActivity extends AppCompatActivity {



    /**
     * Null when the removeads preference is true; it is only used through the load listener set in
     * onCreate.
     */
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_find_center);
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
     * Called from the layout with the clicked view, which is ignored; nothing is computed unless
     * all six fields are non-empty.
     */
    public void CalcolaCentroButton (View v){

        EditText x1ID = (EditText) findViewById(R.id.x1ID);
        EditText y1ID = (EditText) findViewById(R.id.y1ID);
        EditText x2ID = (EditText) findViewById(R.id.x2ID);
        EditText y2ID = (EditText) findViewById(R.id.y2ID);
        EditText x3ID = (EditText) findViewById(R.id.x3ID);
        EditText y3ID = (EditText) findViewById(R.id.y3ID);
        TextView risultato = (TextView) findViewById(R.id.textViewRisultato);
        TextView risultato2 = (TextView) findViewById(R.id.textViewRisultato2);



        // Each row i holds x_i, y_i, 1 and -(x_i² + y_i²), that is, the coefficients of D, E, F
        // and the right-hand side for one point.
        double[][] arrayEquazione = new double[3][4]; //definisco l'array

        String x1String=x1ID.getText().toString();
        String y1String=y1ID.getText().toString();
        String x2String=x2ID.getText().toString();
        String y2String=y2ID.getText().toString();
        String x3String=x3ID.getText().toString();
        String y3String=y3ID.getText().toString();

        if (!x1String.isEmpty() && !y1String.isEmpty() && !x2String.isEmpty() && !y2String.isEmpty() && !x3String.isEmpty() && !y3String.isEmpty()) {

            Double x1Double = Double.parseDouble(x1String);
            Double y1Double = Double.parseDouble(y1String);
            Double x2Double = Double.parseDouble(x2String);
            Double y2Double = Double.parseDouble(y2String);
            Double x3Double = Double.parseDouble(x3String);
            Double y3Double = Double.parseDouble(y3String);

            arrayEquazione[0][2] = 1;
            arrayEquazione[1][2] = 1;
            arrayEquazione[2][2] = 1;

            arrayEquazione[0][0] = x1Double;
            arrayEquazione[0][1] = y1Double;
            arrayEquazione[0][3] = -(pow(x1Double, 2) + pow(y1Double, 2));
            arrayEquazione[1][0] = x2Double;
            arrayEquazione[1][1] = y2Double;
            arrayEquazione[1][3] = -(pow(x2Double, 2) + pow(y2Double, 2));
            arrayEquazione[2][0] = x3Double;
            arrayEquazione[2][1] = y3Double;
            arrayEquazione[2][3] = -(pow(x3Double, 2) + pow(y3Double, 2));

            //Algebra delle matrici
            double determinante = arrayEquazione[0][0] * arrayEquazione[1][1] * arrayEquazione[2][2] +
                    arrayEquazione[0][1] * arrayEquazione[1][2] * arrayEquazione[2][0] +
                    arrayEquazione[0][2] * arrayEquazione[1][0] * arrayEquazione[2][1] -
                    arrayEquazione[0][2] * arrayEquazione[1][1] * arrayEquazione[2][0] -
                    arrayEquazione[0][1] * arrayEquazione[1][0] * arrayEquazione[2][2] -
                    arrayEquazione[0][0] * arrayEquazione[1][2] * arrayEquazione[2][1];

            //Calcolo 3 determinanti (regola di Cramer)
            double determinantex = arrayEquazione[0][3] * arrayEquazione[1][1] * arrayEquazione[2][2] +
                    arrayEquazione[0][1] * arrayEquazione[1][2] * arrayEquazione[2][3] +
                    arrayEquazione[0][2] * arrayEquazione[1][3] * arrayEquazione[2][1] -
                    arrayEquazione[0][2] * arrayEquazione[1][1] * arrayEquazione[2][3] -
                    arrayEquazione[0][1] * arrayEquazione[1][3] * arrayEquazione[2][2] -
                    arrayEquazione[0][3] * arrayEquazione[1][2] * arrayEquazione[2][1];

            // The main determinant above uses the rule of Sarrus on columns 0 to 2. determinantex
            // replaces column 0 with the right-hand column 3, and this one replaces column 1, so
            // dividing each by determinante gives D and E.
            double determinantey = arrayEquazione[0][0] * arrayEquazione[1][3] * arrayEquazione[2][2] +
                    arrayEquazione[0][3] * arrayEquazione[1][2] * arrayEquazione[2][0] +
                    arrayEquazione[0][2] * arrayEquazione[1][0] * arrayEquazione[2][3] -
                    arrayEquazione[0][2] * arrayEquazione[1][3] * arrayEquazione[2][0] -
                    arrayEquazione[0][3] * arrayEquazione[1][0] * arrayEquazione[2][2] -
                    arrayEquazione[0][0] * arrayEquazione[1][2] * arrayEquazione[2][3];

            // Replacing column 2 (the ones) gives F after division. If the three points are
            // collinear or repeated, determinante is 0 and the results below become Infinity or
            // NaN instead of throwing.
            double determinantez = arrayEquazione[0][0] * arrayEquazione[1][1] * arrayEquazione[2][3] +
                    arrayEquazione[0][1] * arrayEquazione[1][3] * arrayEquazione[2][0] +
                    arrayEquazione[0][3] * arrayEquazione[1][0] * arrayEquazione[2][1] -
                    arrayEquazione[0][3] * arrayEquazione[1][1] * arrayEquazione[2][0] -
                    arrayEquazione[0][1] * arrayEquazione[1][0] * arrayEquazione[2][3] -
                    arrayEquazione[0][0] * arrayEquazione[1][3] * arrayEquazione[2][1];

            //Definisco 4 variabili, fondamentali per il calcolo del centro e del diametro della circonferenza
            double xc, yc, diam, z;

            // Completing the square gives centre (-D/2, -E/2) and radius sqrt(D²/4 + E²/4 - F);
            // the diameter is twice that. Example: points (1,0), (0,1), (-1,0) give determinante
            // 2, D = 0, E = 0 and F = -2/2 = -1, so the centre is (0,0) and Diam. = 2.
            xc = -((determinantex / determinante) / 2);
            yc = -((determinantey / determinante) / 2);
            z = (determinantez / determinante);
            diam = 2 * sqrt((pow(determinantex / determinante, 2) / 4) +
                    (pow(determinantey / determinante, 2) / 4) - z);

            // Only the label view is made visible here and its text is not changed; risultato2
            // receives the formatted values.
            risultato.setVisibility(View.VISIBLE);
            risultato2.setText("X="+String.format("%.3f",xc) + " Y=" + String.format("%.3f",yc) + " Diam.="+String.format("%.3f",diam));
            risultato2.setVisibility(View.VISIBLE);
        }
        else {
            // Any empty field shows this toast and leaves earlier results on screen.
            Toast.makeText(this,"Attenzione compila tutti i campi", Toast.LENGTH_LONG).show();
        }
    }



}
