/*
 * Runs a two-dice game against the device. Each tap on the player's die rolls both dice, shows
 * their faces, gives a point to the higher roll and updates both score labels. The two score
 * fields are shared by the click handler and checkEndGame. checkEndGame runs after every roll;
 * once either side reaches 10, it disables the die and shows a blocking dialog whose OK button
 * closes the activity. On creation the activity also starts the Mobile Ads SDK and loads one
 * banner request.
 */
package com.ixlerex.ludofighter;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Random;

public class GameActivity extends AppCompatActivity {

    Random random;
    ImageView cpu_dice, player_dice;
    TextView tv_cpu, tv_player;

    Animation animation;
    private AdView mAdView;

    /**
     * Running win counts. A tie changes neither, and both start at zero for each new activity
     * instance.
     */
    int score_cpu =0, score_player=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        animation = AnimationUtils.loadAnimation(this,R.anim.rotate);


        random = new Random();

        cpu_dice = findViewById(R.id.iv_cpu);
        player_dice = findViewById(R.id.iv_dice_player);

        tv_cpu = findViewById(R.id.Tv_cpu);
        tv_player = findViewById(R.id.Tv_player);

        //AdMOB
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // The whole round happens inside this listener, so nothing rolls until the player taps
        // their own die.
        player_dice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // nextInt(6) gives 0..5, and adding 1 gives 1..6, exactly the cases the image
                // switches handle; for example 0 becomes face 1.
                int num_cpu = random.nextInt(6)+1;
                int num_player = random.nextInt(6)+1;

                setDiceImageCpu(num_cpu);
                setDiceImagePlayer(num_player);

                // The three checks are mutually exclusive, so each round shows exactly one toast:
                // a cpu roll of 5 against 3 scores for the device, the reverse scores for the
                // player, and equal rolls score nobody.
                if (num_cpu>num_player){

                    score_cpu ++;
                    Toast.makeText(GameActivity.this,"Mobile won",Toast.LENGTH_SHORT).show();
                }
                if(num_player>num_cpu){
                    score_player++;

                    Toast.makeText(GameActivity.this,"You won",Toast.LENGTH_SHORT).show();
                }
                if(num_player == num_cpu){
                    Toast.makeText(GameActivity.this,"Drown",Toast.LENGTH_SHORT).show();
                }

                tv_cpu.setText("Mobile :"+score_cpu);
                tv_player.setText("You :"+score_player);

                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
                cpu_dice.startAnimation(animation);
                player_dice.startAnimation(animation);
                // Runs last so the end check sees this round's scores; since at most one side
                // gains a point per round, only one side can reach 10 first.
                checkEndGame();
            }
        });
    }

    /**
     * Maps a 1..6 roll to a blue face drawable; any other value leaves the current image
     * unchanged.
     */
    private void setDiceImageCpu(int num_cpu) {
        switch (num_cpu){
            case 1: cpu_dice.setImageResource(R.drawable.blueone);
                break;
            case 2: cpu_dice.setImageResource(R.drawable.bluetwo);
                break;
            case 3: cpu_dice.setImageResource(R.drawable.bluetree);
                break;
            case 4: cpu_dice.setImageResource(R.drawable.bluefour);
                break;
            case 5: cpu_dice.setImageResource(R.drawable.bluefive);
                break;
            case 6: cpu_dice.setImageResource(R.drawable.bluesix);
                break;
        }
    }

    /**
     * Same mapping as for the cpu die, using the red faces.
     */
    private void setDiceImagePlayer(int num_player) {
        switch (num_player){
            case 1: player_dice.setImageResource(R.drawable.redone);
                break;
            case 2: player_dice.setImageResource(R.drawable.redtwo);
                break;
            case 3: player_dice.setImageResource(R.drawable.redthree);
                break;
            case 4: player_dice.setImageResource(R.drawable.redfour);
                break;
            case 5: player_dice.setImageResource(R.drawable.redfive);
                break;
            case 6: player_dice.setImageResource(R.drawable.redsix);
                break;
        }
    }

    private void checkEndGame(){
        // Testing equality with 10 works because scores rise by one per round and disabling the
        // die stops further rolls.
        if(score_cpu == 10 || score_player ==10){

            player_dice.setEnabled(false);

            String winner = "";

            if(score_cpu==10){
                winner = "Mobile is winner";
            }

            if(score_player==10){
                winner = "Your are winner";
            }


            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Not cancelable, so the only way out is the OK button, which finishes the activity.
            builder.setCancelable(false);
            builder.setMessage(winner);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();

                }
            });

            builder.create().show();
        }
    }
}
