/*
 * Solves a right triangle with legs a and b, hypotenuse c, angle alfa opposite a and angle beta
 * opposite b. It works from any two of those five fields and writes the missing three back with
 * two decimals. The handler turns the set of filled fields into a sum of weights and switches on
 * that sum; each case applies one pair of trig identities. A reset handler clears all five fields,
 * and onCreate sets up the same optional interstitial ad as the other screens.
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

import static java.lang.Math.asin;
import static java.lang.Math.atan;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;
import static java.lang.Math.toDegrees;
import static java.lang.Math.toRadians;

public class TriangleActivity extends AppCompatActivity {

    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_triangle);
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

    public void ResetValori(View v) {
        // The local aID is bound to R.id.bID and bID to R.id.aID; likewise alfaID is bound to
        // R.id.betaID and betaID to R.id.alfaID. CalcolaValori uses the same pairing, so the
        // values called a and alfa are read from and written to those views.
        EditText aID = (EditText) findViewById(R.id.bID);
        EditText bID = (EditText) findViewById(R.id.aID);
        EditText cID = (EditText) findViewById(R.id.cID);
        EditText alfaID = (EditText) findViewById(R.id.betaID);
        EditText betaID = (EditText) findViewById(R.id.alfaID);
        aID.setText("");
        bID.setText("");
        cID.setText("");
        alfaID.setText("");
        betaID.setText("");
    }
    public void CalcolaValori (View v) {

        EditText aID = (EditText) findViewById(R.id.bID);
        EditText bID = (EditText) findViewById(R.id.aID);
        EditText cID = (EditText) findViewById(R.id.cID);
        EditText alfaID = (EditText) findViewById(R.id.betaID);
        EditText betaID = (EditText) findViewById(R.id.alfaID);

        // Commas become dots so that Double.parseDouble can parse values typed with a comma, or
        // written earlier by String.format in a locale that uses a decimal comma.
        String aString=aID.getText().toString().replace(',', '.');
        String bString=bID.getText().toString().replace(',', '.');
        String cString=cID.getText().toString().replace(',', '.');
        String alfaString=alfaID.getText().toString().replace(',', '.');
        String betaString=betaID.getText().toString().replace(',', '.');
        // count tallies empty fields. countCondition adds a weight per filled field: 2 for a and 3
        // for b, then 5, 7 and 11 for c, alfa and beta only when at least one, two or three fields
        // before them were empty.
        Integer count=0;
        Integer countCondition=0;

        if(aString.isEmpty()){ //Se il lato a è vuoto
            count++; //Determina quanti campi sono vuoti

        }
        else
            countCondition=countCondition+2;
        if(bString.isEmpty()){
            count++;

        }
        else
            countCondition=countCondition+3;

        // The count guard makes c add weight only when it is one of the first two filled fields.
        // For example, a and c give 2 + 5 = 7, but with a and b both filled (count 0) c adds
        // nothing.
        if(cString.isEmpty()){
            count++;

        }
        else if(count>0)
            countCondition=countCondition+5;

        if(alfaString.isEmpty()){
            count++;

        }
        else if(count>1)
            countCondition=countCondition+7;

        if(betaString.isEmpty()){
            count++;

        }
        else if(count>2)
            countCondition=countCondition+11;

        // Four or five empty fields means fewer than two values. With three or more filled, only
        // the first two in a, b, c, alfa, beta order add weight. So all five filled gives 5, and
        // case 5 recomputes c and both angles from a and b.
        if(count>3){
            Toast.makeText(this,"Inserisci almeno 2 valori!", Toast.LENGTH_LONG).show();

        }
        else{

            switch(countCondition){
                case 5: //a e b sono settati
                    Double a=Double.parseDouble(aString);
                    Double b=Double.parseDouble(bString);
                    // Example: a = 3 and b = 4 give c = 5, beta = atan(4/3) = 53.13 and alfa =
                    // 36.87.
                    Double c=sqrt(a*a+b*b);
                    Double beta=toDegrees(atan(b/a));
                    Double alfa=90-beta;

                    cID.setText(String.format("%.2f",c));
                    alfaID.setText(String.format("%.2f",alfa));
                    betaID.setText(String.format("%.2f",beta));

                    break;

                case 7: //a e c sono settati
                    Double aa=Double.parseDouble(aString);
                    Double cc=Double.parseDouble(cString);
                    // If c is smaller than a, the square root of a negative number is NaN and asin
                    // of a ratio above 1 is NaN, so the fields show NaN rather than an error.
                    Double bb=sqrt(cc*cc-aa*aa); //triangolo rettangolo
                    Double alfaa=toDegrees(asin(aa/cc));//trovo l'angolo alfa
                    Double betaa=90-alfaa;//trovo l'angolo beta (complementare di alfa)

                    bID.setText(String.format("%.2f",bb));
                    alfaID.setText(String.format("%.2f",alfaa));
                    betaID.setText(String.format("%.2f",betaa));

                    break;

                // Mirror of case 7 with a and b swapped: beta comes from asin(b / c).
                case 8: //b e c sono settati
                    Double bb1=Double.parseDouble(bString);
                    Double cc1=Double.parseDouble(cString);
                    Double aa1=sqrt(cc1*cc1-bb1*bb1); //triangolo rettangolo
                    Double betaa1=toDegrees(asin(bb1/cc1));//trovo l'angolo beta
                    Double alfaa1=90-betaa1;//trovo l'angolo alfa (complementare a beta)


                    aID.setText(String.format("%.2f",aa1));
                    betaID.setText(String.format("%.2f",betaa1));
                    alfaID.setText(String.format("%.2f",alfaa1));
                    break;

                case 9: //a e alfa sono settati
                    Double aaa=Double.parseDouble(aString);
                    Double alfaaa=Double.parseDouble(alfaString);
                    // c = a / sin(alfa) because a is opposite alfa; an alfa of 0 divides by zero
                    // and gives Infinity or NaN.
                    Double ccc=aaa/sin(toRadians(alfaaa));
                    Double bbb=sqrt(ccc*ccc-aaa*aaa);
                    Double betaaa=90-alfaaa;

                    bID.setText(String.format("%.2f",bbb));
                    cID.setText(String.format("%.2f",ccc));
                    betaID.setText(String.format("%.2f",betaaa));

                    break;

                case 10: //b e alfa sono settati
                    Double bbb2=Double.parseDouble(bString);
                    Double alfaaa2=Double.parseDouble(alfaString);
                    // b is adjacent to alfa, so c = b / cos(alfa); for example, b = 4 and alfa =
                    // 36.87 give c = 5 and a = 3.
                    Double ccc2=bbb2/cos(toRadians(alfaaa2));
                    Double aaa2=sqrt(ccc2*ccc2-bbb2*bbb2);
                    Double betaaa2=90-alfaaa2;

                    aID.setText(String.format("%.2f",aaa2));
                    cID.setText(String.format("%.2f",ccc2));
                    betaID.setText(String.format("%.2f",betaaa2));

                    break;

                case 12: //c e alfa sono settati
                    Double ccc3=Double.parseDouble(cString);
                    Double alfaaa3=Double.parseDouble(alfaString);
                    // From the hypotenuse, the leg adjacent to alfa is c·cos(alfa); a then follows
                    // by Pythagoras.
                    Double bbb3=ccc3*cos(toRadians(alfaaa3));
                    Double aaa3=sqrt(ccc3*ccc3-bbb3*bbb3);
                    Double betaaa3=90-alfaaa3;

                    aID.setText(String.format("%.2f",aaa3));
                    bID.setText(String.format("%.2f",bbb3));
                    betaID.setText(String.format("%.2f",betaaa3));

                    break;

                case 13: //a e beta sono settati
                    Double aaa4=Double.parseDouble(aString);
                    Double betaaa4=Double.parseDouble(betaString);
                    // a is adjacent to beta, hence cos here and sin in the case for b with beta
                    // below.
                    Double ccc4=aaa4/cos(toRadians(betaaa4));
                    Double bbb4=sqrt(ccc4*ccc4-aaa4*aaa4);
                    Double alfaaa4=90-betaaa4;

                    bID.setText(String.format("%.2f",bbb4));
                    cID.setText(String.format("%.2f",ccc4));
                    alfaID.setText(String.format("%.2f",alfaaa4));

                    break;

                case 14: //b e beta sono settati
                    Double bbb5=Double.parseDouble(bString);
                    Double betaaa5=Double.parseDouble(betaString);
                    Double ccc5=bbb5/sin(toRadians(betaaa5));
                    Double aaa5=sqrt(ccc5*ccc5-bbb5*bbb5);
                    Double alfaaa5=90-betaaa5;

                    aID.setText(String.format("%.2f",aaa5));
                    cID.setText(String.format("%.2f",ccc5));
                    alfaID.setText(String.format("%.2f",alfaaa5));

                    break;

                case 16: //c e beta sono settati
                    Double ccc6=Double.parseDouble(cString);
                    Double betaaa6=Double.parseDouble(betaString);
                    // An angle above 90 is not rejected; alfa then comes out negative.
                    Double bbb6=ccc6*sin(toRadians(betaaa6));
                    Double aaa6=sqrt(ccc6*ccc6-bbb6*bbb6);
                    Double alfaaa6=90-betaaa6;

                    aID.setText(String.format("%.2f",aaa6));
                    bID.setText(String.format("%.2f",bbb6));
                    alfaID.setText(String.format("%.2f",alfaaa6));

                    break;

                case 18: //alfa e beta sono settati
                    // Two angles fix only the shape, not the size, so no length can be derived and
                    // the fields are left as typed.
                    Toast.makeText(this,"Non riesco a risolvere il triangolo con solo due angoli!", Toast.LENGTH_LONG).show();

                    break;
            }
        }
    }

}
