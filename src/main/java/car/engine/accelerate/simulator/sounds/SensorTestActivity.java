/*
 * Runs the engine screen for one car. The pozicija extra selects the car's sound clips, image,
 * sweep timing, end angle and info texts, and the display size sets view heights and button
 * bitmaps. onResume plays the idle clip with a visualizer, and onPause and back release every
 * player through stopAllSounds. playAccelerate and playPedal swap clips on shared fields and keep
 * the wheel animation and clip position in step by converting between angle and milliseconds.
 * Failures during playback restart the activity for the same car.
 */
package car.engine.accelerate.simulator.sounds;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import car.engine.sounds.visualizer.BarRenderer;
import car.engine.sounds.visualizer.DualLineRenderer;
import car.engine.sounds.visualizer.LightenRenderer;
import car.engine.sounds.visualizer.LineRenderer;
import car.engine.sounds.visualizer.VisualizerUtils;
import car.engine.sounds.visualizer.VisualizerView;
import car.engine.sounds.visualizer.WheelRotationAnimation;
import car.qiche.ap.shengyinmi.sounds.R;

import com.androidquery.AQuery;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;
import java.util.TimerTask;

public class SensorTestActivity extends Activity {
    /**
     * Engine volume step, clamped to 30..100 by adjustVolume; it starts at 0, so the first call
     * lands on 30.
     */
    int volumeLevel;
    AQuery viewQuery;
    MediaPlayer hornSound;
    public MediaPlayer engineSound;
    MediaPlayer pedalSound;
    public MediaPlayer idleSound;
    VisualizerView visualizer;
    Animation fadeOutAnimation;
    RelativeLayout carLayout;
    ImageView wheelView;
    /**
     * onCreate clears paused, ready and exiting; playAccelerate sets started and onBackPressed
     * sets exiting.
     */
    boolean started, paused, ready, exiting;

    /**
     * Resource ids chosen by configureCar for the current car.
     */
    int carImageRes, engineRes, kocnicaRes, accRes, accPadRes, introRes;
    /**
     * Milliseconds a full pedal sweep takes; together with maxAngle it turns a wheel angle into a
     * clip position.
     */
    int sweepDuration;
    /**
     * Wheel angle at the end of a full sweep, and the divisor in both angle-to-time conversions.
     */
    int maxAngle;
    /**
     * Car id string from the intent, kept so restartActivity can reopen the same car.
     */
    String position;

    /**
     * The last started press and release animations; the currentAngle of each is where the other
     * one begins.
     */
    WheelRotationAnimation pedalAnimation;
    WheelRotationAnimation releaseAnimation;
    private MediaPlayer introSound;
    private MediaPlayer visualizerSound;

    private InterstitialAd interstitialAd = null;

    /**
     * Display size, written by configureCar and shared through static fields.
     */
    public static int screenWidth;
    public static int screenHeight;

    /**
     * Decodes a drawable and shrinks it so both sides fit a square of budgetPx. Example: a 400x200
     * image with a 100 px budget gets scale 0.25, giving 100x50.
     */
    private Bitmap loadScaledBitmap(int resourceId, int budgetPx) {
        Bitmap raw = BitmapFactory.decodeResource(getResources(),
                resourceId);

        // Scale to fit within the target size, using the smaller of the two factors.
        int rawW = raw.getWidth();
        int rawH = raw.getHeight();

        float widthScale = ((float) budgetPx) / rawW;
        float heightScale = ((float) budgetPx) / rawH;
        // Taking the smaller factor keeps both sides within the budget; a source smaller than the
        // budget is scaled up, so 50x25 with a budget of 100 gives 100x50.
        float scale = (widthScale <= heightScale) ? widthScale : heightScale;

        // Create matrix for the scaling, assuring we are not changing aspect ratio
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.postScale(scale, scale);
        // Filtering is on so the resized bitmap is smoothed.
        return Bitmap.createBitmap(raw, 0, 0, rawW, rawH, scaleMatrix, true);
    }

    // Accelerator pressed: plays the acceleration sound and rotates the wheel view
    void playAccelerate(int accId)
    {
        // Any failure while swapping clips or starting playback restarts the activity for the same
        // car.
        try {
            if(engineSound != null)
            {
                // Each press raises the engine level by 30; adjustVolume shows the resulting
                // volumes.
                adjustVolume(30);
            }
            if(introSound != null)
            {
                // The old clips are released before reuse; introSound then holds the accelerate
                // clip.
                introSound.release();
                introSound = null;
            }
            if(pedalSound != null)
            {
                pedalSound.release();
                pedalSound = null;
            }
            // Cancels running animations on the car layout and the info table before the table is
            // hidden.
            carLayout.clearAnimation();
            TableLayout table = (TableLayout) findViewById(R.id.TablaZaInfo);
            table.clearAnimation();
            table.setVisibility(View.INVISIBLE);
            started = true;
            introSound = MediaPlayer.create(this, accId);
            // startPedalAnimation seeks introSound, so it must run after create and before start
            // for playback to begin at the wheel's current angle.
            startPedalAnimation();
            introSound.start();
            visualizer.clearRenderers();
            // The handler is bound to the calling thread's looper, while the Timer runs the task
            // on its own thread after sweepDuration ms, the length of a full sweep.
            final Handler handler = new Handler();
            new Timer().schedule(new AccelerateTimerTask(this, handler), sweepDuration);
        } catch (Exception e) {
            e.printStackTrace();
            restartActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set full screen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sensor_test);

        // The interstitial is loaded only when the selection counter is exactly 10; showAd sets it
        // back to 1.
        if (CustomizedListView.sessionCount == 10) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);

            interstitialAd.setAdListener(new SensorAdListener(this));
        }

        // Hardware volume keys then adjust the music stream, which MediaPlayer uses by default.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        paused = false;
        ready = false;
        exiting = false;

        viewQuery = new AQuery(this);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Defaults to car 1 without extras; with extras but no pozicija key, getString returns
        // null, which configureCar matches to no car.
        position = "1";
        if (extras != null) {
            position = extras.getString("pozicija");
        }

        configureCar(position);

        // Each pedal and info view gets a listener holding this activity.
        ImageView dugmegas = (ImageView) findViewById(R.id.dugmegas);
        dugmegas.setOnTouchListener(new GasTouchListener(this));

        ImageView dugmekocnica = (ImageView) findViewById(R.id.dugmekocnica);
        dugmekocnica.setOnTouchListener(new BrakeTouchListener(this));

        ImageView infoDugme = (ImageView) findViewById(R.id.dugmeinfo);
        infoDugme.setOnClickListener(new InfoClickListener(this));
    }

    /**
     * Picks per-car resources and texts by comparing pozicija with string literals, then sizes
     * views from the display and shows the info table. Fields the matched branch does not set keep
     * earlier values: introRes stays on car_lock for 4, 8, 10 and 11, and for an unmatched or null
     * value the sound ids, sweepDuration and maxAngle keep their defaults (0 on a fresh activity)
     * and the texts stay empty.
     */
    private void configureCar(String pozicija)
    {
        carLayout = (RelativeLayout)findViewById(R.id.car_layout);

        // Stays hidden until startPedalAnimation makes it visible.
        carLayout.setVisibility(View.INVISIBLE);

        wheelView = (ImageView) findViewById(R.id.wheel);

        // Defaults that branches may override; only some branches set introRes.
        carImageRes = R.drawable.alfa_147_gta;
        engineRes = R.raw.gta_147;
        introRes = R.raw.car_lock;

        String tiText="";
        String opText="";
        String duText="";
        String acText="";
        String tsText="";
        String poText="";

        // The literal comes first, so a null pozicija fails every test without throwing.
        if ("10".equals(pozicija)) {
            engineRes = R.raw.ferrari_458;
            carImageRes = R.drawable.ferrari_458;
            kocnicaRes = R.raw.ferrari_458_kocnica;
            accRes = R.raw.ferrari_458_acc;
            accPadRes = R.raw.ferrari_458_accpad;
            sweepDuration = 250;
            maxAngle = 170;

            tiText=getResources().getString(R.string.Angry_10_ti);
            opText=getResources().getString(R.string.Angry_10_op);
            duText=getResources().getString(R.string.Angry_10_du);
            acText=getResources().getString(R.string.Angry_10_ac);
            tsText=getResources().getString(R.string.Angry_10_ts);
            poText=getResources().getString(R.string.Angry_10_po);
        }
        if ("11".equals(pozicija)) {
            engineRes = R.raw.gta_147;
            carImageRes = R.drawable.alfa_147_gta;
            kocnicaRes = R.raw.gta_147_kocnica;
            accRes = R.raw.gta_147_acc;
            accPadRes = R.raw.gta_147_accpad;
            sweepDuration = 390;
            maxAngle = 110;

            tiText=getResources().getString(R.string.Angry_11_ti);
            opText=getResources().getString(R.string.Angry_11_op);
            duText=getResources().getString(R.string.Angry_11_du);
            acText=getResources().getString(R.string.Angry_11_ac);
            tsText=getResources().getString(R.string.Angry_11_ts);
            poText=getResources().getString(R.string.Angry_11_po);
        }
        if ("8".equals(pozicija)) {
            engineRes = R.raw.audi_r8;
            carImageRes = R.drawable.audi_r8;
            kocnicaRes = R.raw.gta_147_kocnica;
            accRes = R.raw.audi_r8_acc;
            accPadRes = R.raw.audi_r8_accpad;
            sweepDuration = 351;
            maxAngle = 150;

            tiText=getResources().getString(R.string.Angry_8_ti);
            opText=getResources().getString(R.string.Angry_8_op);
            duText=getResources().getString(R.string.Angry_8_du);
            acText=getResources().getString(R.string.Angry_8_ac);
            tsText=getResources().getString(R.string.Angry_8_ts);
            poText=getResources().getString(R.string.Angry_8_po);
        }
        if ("4".equals(pozicija)) {
            engineRes = R.raw.koenigsegg;
            carImageRes = R.drawable.koenigsegg;
            kocnicaRes = R.raw.koenigsegg_kocnica;
            accRes = R.raw.koenigsegg_acc;
            accPadRes = R.raw.koenigsegg_accpad;
            sweepDuration = 269;
            maxAngle = 140;

            tiText=getResources().getString(R.string.Angry_4_ti);
            opText=getResources().getString(R.string.Angry_4_op);
            duText=getResources().getString(R.string.Angry_4_du);
            acText=getResources().getString(R.string.Angry_4_ac);
            tsText=getResources().getString(R.string.Angry_4_ts);
            poText=getResources().getString(R.string.Angry_4_po);
        }
        if ("6".equals(pozicija)) {
            introRes = R.raw.citroen_uvod;
            engineRes = R.raw.citroen;
            carImageRes = R.drawable.citroengt;
            kocnicaRes = R.raw.gta_147_kocnica;
            accRes = R.raw.citroen_gt_acc;
            accPadRes = R.raw.citroen_gt_accpad;
            sweepDuration = 374;
            maxAngle = 130;

            tiText=getResources().getString(R.string.Angry_6_ti);
            opText=getResources().getString(R.string.Angry_6_op);
            duText=getResources().getString(R.string.Angry_6_du);
            acText=getResources().getString(R.string.Angry_6_ac);
            tsText=getResources().getString(R.string.Angry_6_ts);
            poText=getResources().getString(R.string.Angry_6_po);
        }
        if ("1".equals(pozicija)) {
            introRes = R.raw.amg_uvod;
            engineRes = R.raw.amg;
            carImageRes = R.drawable.mercedes_benz_sls_amg;
            kocnicaRes = R.raw.amg_kocnica;
            accRes = R.raw.amg_acc;
            accPadRes = R.raw.amg_accpad;
            sweepDuration = 511;
            maxAngle = 130;

            tiText=getResources().getString(R.string.Angry_1_ti);
            opText=getResources().getString(R.string.Angry_1_op);
            duText=getResources().getString(R.string.Angry_1_du);
            acText=getResources().getString(R.string.Angry_1_ac);
            tsText=getResources().getString(R.string.Angry_1_ts);
            poText=getResources().getString(R.string.Angry_1_po);
        }
        if ("2".equals(pozicija)) {
            introRes = R.raw.p1_uvod;
            engineRes = R.raw.p1;
            carImageRes = R.drawable.mclaren_p1;
            kocnicaRes = R.raw.p1_kocnica;
            accRes = R.raw.p1_acc;
            accPadRes = R.raw.p1_accpad;
            sweepDuration = 333;
            maxAngle = 140;

            tiText=getResources().getString(R.string.Angry_2_ti);
            opText=getResources().getString(R.string.Angry_2_op);
            duText=getResources().getString(R.string.Angry_2_du);
            acText=getResources().getString(R.string.Angry_2_ac);
            tsText=getResources().getString(R.string.Angry_2_ts);
            poText=getResources().getString(R.string.Angry_2_po);
        }
        if ("5".equals(pozicija)) {
            introRes = R.raw.vitesse_uvod;
            engineRes = R.raw.vitesse;
            carImageRes = R.drawable.vitesse;
            kocnicaRes = R.raw.vitesse_kocnica;
            accRes = R.raw.vitesse_acc;
            accPadRes = R.raw.vitesse_accpad;
            sweepDuration = 318;
            maxAngle = 118;

            tiText=getResources().getString(R.string.Angry_5_ti);
            opText=getResources().getString(R.string.Angry_5_op);
            duText=getResources().getString(R.string.Angry_5_du);
            acText=getResources().getString(R.string.Angry_5_ac);
            tsText=getResources().getString(R.string.Angry_5_ts);
            poText=getResources().getString(R.string.Angry_5_po);
        }
        if ("7".equals(pozicija)) {
            introRes = R.raw.zonda_uvod;
            engineRes = R.raw.zonda;
            carImageRes = R.drawable.zonda_r;
            kocnicaRes = R.raw.zonda_kocnica;
            accRes = R.raw.zonda_acc;
            accPadRes = R.raw.zonda_accpad;
            sweepDuration = 106;
            maxAngle = 160;

            tiText=getResources().getString(R.string.Angry_7_ti);
            opText=getResources().getString(R.string.Angry_7_op);
            duText=getResources().getString(R.string.Angry_7_du);
            acText=getResources().getString(R.string.Angry_7_ac);
            tsText=getResources().getString(R.string.Angry_7_ts);
            poText=getResources().getString(R.string.Angry_7_po);
        }
        if ("3".equals(pozicija)) {
            introRes = R.raw.porshe_uvod;
            engineRes = R.raw.porshe;
            carImageRes = R.drawable.porsche;
            kocnicaRes = R.raw.porshe_kocnica;
            accRes = R.raw.porshe_acc;
            accPadRes = R.raw.porshe_accpad;
            sweepDuration = 347;
            maxAngle = 160;

            tiText=getResources().getString(R.string.Angry_3_ti);
            opText=getResources().getString(R.string.Angry_3_op);
            duText=getResources().getString(R.string.Angry_3_du);
            acText=getResources().getString(R.string.Angry_3_ac);
            tsText=getResources().getString(R.string.Angry_3_ts);
            poText=getResources().getString(R.string.Angry_3_po);
        }
        if ("9".equals(pozicija)) {
            introRes = R.raw.aventador_uvod;
            engineRes = R.raw.aventador;
            carImageRes = R.drawable.aventador;
            kocnicaRes = R.raw.aventador_kocnica;
            accRes = R.raw.aventador_acc;
            accPadRes = R.raw.aventador_accpad;
            sweepDuration = 289;
            maxAngle = 155;

            tiText=getResources().getString(R.string.Angry_9_ti);
            opText=getResources().getString(R.string.Angry_9_op);
            duText=getResources().getString(R.string.Angry_9_du);
            acText=getResources().getString(R.string.Angry_9_ac);
            tsText=getResources().getString(R.string.Angry_9_ts);
            poText=getResources().getString(R.string.Angry_9_po);
        }

        Point size = new Point();
        WindowManager w = getWindowManager();

        w.getDefaultDisplay().getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;

        // On a 1080x1920 display the pedal bitmaps fit 270 px, the info icon 90 px, the button row
        // is 240 px high, the car image 960 px and the info frame 640 px.
        int CIGap=screenWidth / 4;
        int dugmeHeight=screenHeight / 8;
        int ImageViewHeight=screenHeight / 2;
        int FrameLayoutHeight=screenHeight / 3;

        ImageView temImageView = (ImageView)findViewById(R.id.imageView1);
        ViewGroup.LayoutParams temImageViewParams = temImageView.getLayoutParams();
        // Changing the existing params object takes effect at the first layout pass, which has not
        // run yet during onCreate.
        temImageViewParams.height = ImageViewHeight;

        FrameLayout temFrameLayput = (FrameLayout)findViewById(R.id.frameLayout1);
        temFrameLayput.getLayoutParams().height=FrameLayoutHeight;

        RelativeLayout temRelativeLayout=(RelativeLayout)findViewById(R.id.ratedugme);
        temRelativeLayout.getLayoutParams().height=dugmeHeight;

        Bitmap bit = loadScaledBitmap(R.drawable.kocnica, CIGap);
        viewQuery.id(R.id.dugmekocnica).image(bit, -1.0F);

        Bitmap bitmapGas = loadScaledBitmap(R.drawable.gas, CIGap);
        viewQuery.id(R.id.dugmegas).image(bitmapGas, -1.0F);

        // The car image is decoded at resource size, without the fitting applied to the buttons.
        Bitmap bitmapWind = BitmapFactory.decodeResource(getResources(), carImageRes);
        viewQuery.id(R.id.imageView1).image(bitmapWind, -1.0F);

        fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_fade_out);
        Bitmap bitmapinfo = loadScaledBitmap(R.drawable.cute_ball_info, CIGap/3);
        viewQuery.id(R.id.dugmeinfo).image(bitmapinfo, -1.0F);

        LayoutInflater li = getLayoutInflater();
        // Inflated without a parent and then added, so it takes the frame's default layout params.
        View vw=li.inflate(R.layout.info_tabla, null);

        temFrameLayput.addView(vw);

        TextView tiView=(TextView)vw.findViewById(R.id.TextView1);
        TextView opView=(TextView)vw.findViewById(R.id.TextView2);
        TextView duView=(TextView)vw.findViewById(R.id.TextView3);
        TextView acView=(TextView)vw.findViewById(R.id.TextView4);
        TextView tsView=(TextView)vw.findViewById(R.id.TextView5);
        TextView poView=(TextView)vw.findViewById(R.id.TextView6);

        tiView.setText(tiText);
        opView.setText(opText);
        duView.setText(duText);
        acView.setText(acText);
        tsView.setText(tsText);
        poView.setText(poText);

        // The handler is bound to the main thread's looper, while the Timer runs InfoHideTask on
        // its own thread after 5 s and hands it the inflated table.
        final Handler dhandler = new Handler();
        Timer rtimer = new Timer();
        TimerTask dtask = new InfoHideTask(this, dhandler, vw);
        rtimer.schedule(dtask, 5000); // 5,000 ms = 5 s
    }

    //metoda za startovanje motora, pokrece vizualizer
    final void startEngine()
    {
        // Releases the visualizer and every player first, so the looping engine clip is the only
        // player left at this point.
        stopAllSounds();

        engineSound = MediaPlayer.create(this, engineRes);
        engineSound.setLooping(true);
        engineSound.start();

        visualizer.clearRenderers();
        // Re-fetches the visualizer view and links it to the new engine player, then adds one line
        // renderer and two bar renderers.
        visualizer = (VisualizerView)findViewById(R.id.visualizerView);
        visualizer.link(engineSound);
        setupEngineVisualizer();
        setupBarVisualizers();
    }

    final void playPedal(int kocnicaId)
    {
        if(introSound != null)
        {
            introSound.release();
            introSound = null;
        }
        if(pedalSound != null)
        {
            pedalSound.release();
            pedalSound = null;
        }
        // startReleaseAnimation seeks pedalSound, so it runs between create and start and the clip
        // plays from the point that matches the wheel's angle.
        pedalSound = MediaPlayer.create(this, kocnicaId);
        startReleaseAnimation();
        pedalSound.start();

        pedalSound.setOnCompletionListener(new PedalCompletionListener(this));
    }

    /**
     * Maps the level onto volume 1 - ln(100 - level)/ln(100): level 30 gives about 0.08, 60 about
     * 0.2 and 90 exactly 0.5. At 100, ln(0) is negative infinity, so the result is clamped to 1.
     * Starting from 0, four presses of +30 step through 30, 60, 90 and 100.
     */
    final void adjustVolume(int ammount)
    {
        if(engineSound != null)
        {
            volumeLevel += ammount;
            if(volumeLevel < 30)
                volumeLevel = 30;
            else if(volumeLevel > 100)
                volumeLevel = 100;

            float newVolume = (1-(float)Math.log(100-volumeLevel)/(float)Math.log(100));
            if(newVolume < 0)
                newVolume = 0;
            else if(newVolume > 1)
                newVolume = 1;
            try {
                engineSound.setVolume(newVolume, newVolume);
            } catch (IllegalStateException e)
            {
                e.printStackTrace();
                stopAllSounds();
                finish();
            }
        }
    }

    final void playHorn(int hornId)
    {
        if(hornSound != null)
        {
            hornSound.release();
            hornSound = null;
        }
        hornSound = MediaPlayer.create(this, hornId);
        hornSound.start();

        // Adds the horn renderer to the current visualizer, which stays linked to the player it
        // was last linked to.
        setupHornVisualizer();

        hornSound.setOnCompletionListener(new HornCompletionListener(this));
    }

    /**
     * Releases the visualizer, then each player, and nulls every field so the null checks
     * elsewhere skip it. onPause, onBackPressed, restartActivity, startEngine and a failed
     * adjustVolume call this.
     */
    private void stopAllSounds()
    {
        visualizer.release();
        if(engineSound != null)
        {
            engineSound.release();
            engineSound = null;
        }
        if(visualizerSound != null)
        {
            visualizerSound.release();
            visualizerSound = null;
        }
        if(introSound != null)
        {
            introSound.release();
            introSound = null;
        }
        if(pedalSound != null)
        {
            pedalSound.release();
            pedalSound = null;
        }
        if(hornSound != null)
        {
            hornSound.release();
            hornSound = null;
        }
        if(idleSound != null)
        {
            idleSound.release();
            idleSound = null;
        }
    }

    private void initVisualizerPlayer(){
        // The player is created only where VisualizerUtils reports support; stopAllSounds releases
        // it.
        if(VisualizerUtils.isAvailable(this))
        {
            visualizerSound = VisualizerUtils.createPlayer(this);
        }
    }

    final void setupEngineVisualizer()
    {
        try {
            // Blocks the calling thread for 100 ms before adding the renderer; each setup method
            // pauses the same way.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        Paint outlinePaint = new Paint();
        outlinePaint.setStrokeWidth(1f);
        outlinePaint.setAntiAlias(true);
        outlinePaint.setColor(Color.argb(88, 0, 128, 255));
        Paint linePaint = new Paint();
        linePaint.setStrokeWidth(5f);
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.argb(188, 255, 255, 255));
        DualLineRenderer spectrumRenderer2 = new DualLineRenderer(outlinePaint, linePaint, true);

        visualizer.addRenderer(spectrumRenderer2);
    }

    private void setupHornVisualizer()
    {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        //debljina
        Paint linePaint = new Paint();
        linePaint.setStrokeWidth(3f);
        linePaint.setAntiAlias(true);
        //za boje
        linePaint.setColor(Color.argb(255, 222, 92, 143));
        LineRenderer lineRenderer = new LineRenderer(linePaint, true);

        visualizer.addRenderer(lineRenderer);
    }

    private void setupPedalVisualizer()
    {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        //debljina
        Paint linePaint = new Paint();
        linePaint.setStrokeWidth(8f);
        linePaint.setAntiAlias(true);
        // LIGHTEN keeps the lighter of the drawn and the existing pixel where strokes overlap.
        linePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));
        //za boje
        linePaint.setColor(Color.argb(255, 222, 92, 143));
        LightenRenderer lightenRenderer = new LightenRenderer(linePaint, 32, true);

        visualizer.addRenderer(lightenRenderer);
    }


    final void setupBarVisualizers()
    {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        Paint paint = new Paint();
        paint.setStrokeWidth(50f);
        paint.setAntiAlias(true);
        paint.setColor(Color.argb(200, 56, 138, 252));
        BarRenderer barRender = new BarRenderer(16, paint, false);
        visualizer.addRenderer(barRender);

        Paint paint2 = new Paint();
        paint2.setStrokeWidth(12f);
        paint2.setAntiAlias(true);
        paint2.setColor(Color.argb(200, 181, 111, 233));
        BarRenderer barRender2 = new BarRenderer(4, paint2, true);
        visualizer.addRenderer(barRender2);
    }


    /**
     * Turns the wheel from where the last release stopped up to maxAngle, over the time left in
     * the sweep, and seeks the clip to match. Example with sweepDuration 511 and maxAngle 130: a
     * release stopped at 65 gives 511*65/130 = 255.5 ms, so the clip seeks to 255 and the wheel
     * turns from 65 to 130 in 255 ms. With no earlier release the turn starts at 0 and takes the
     * full 511 ms.
     */
    void startPedalAnimation()
    {
        carLayout.setVisibility(View.VISIBLE);
        wheelView.setVisibility(View.VISIBLE);
        float novUgao=0,novugao=0;

        // continue from where the release animation left the wheel
        if(releaseAnimation!=null)
        {
           novUgao=releaseAnimation.currentAngle;
           novugao=sweepDuration*novUgao/maxAngle;

            // introSound must already exist here; playAccelerate creates it before this call.
            introSound.seekTo((int)novugao);
        }

        Log.d("novugao+seekToGas", "-A-"+novUgao+"-A-"+novugao);

        pedalAnimation = new WheelRotationAnimation(novUgao,maxAngle,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        pedalAnimation.setInterpolator(new LinearInterpolator());
        pedalAnimation.setDuration((long)(sweepDuration-novugao));

        // Fill after holds the wheel at maxAngle once the turn ends.
        pedalAnimation.setFillEnabled(true);
        pedalAnimation.setFillAfter(true);
        wheelView.startAnimation(pedalAnimation);
    }

    /**
     * Turns the wheel back to 0 from the pedal's current angle and seeks the pedal clip so the
     * time left in it equals the return time. Example: a 1000 ms clip at angle 65 of 130 gives 500
     * ms, so the clip seeks to 500 and the wheel turns from 65 to 0 in 500 ms. At maxAngle the
     * whole clip plays from the start; with no pedal animation the angle stays 0, the seek goes to
     * the clip's end and the duration is 0.
     */
    void startReleaseAnimation()
    {
        float novUgao = 0, startioUgao = 0;

        try {
            startioUgao = pedalAnimation.currentAngle;
            novUgao=startioUgao;
        } catch (NullPointerException n) {
            // no pedal animation yet, start from zero
        }

        float pocetnipedal2;

        try {
           pocetnipedal2 = pedalSound.getDuration();

            if (startioUgao!=maxAngle){
                pocetnipedal2 = pedalSound.getDuration() * startioUgao / maxAngle;
                pedalSound.seekTo((int)(pedalSound.getDuration()-pocetnipedal2));
            }

            releaseAnimation = new WheelRotationAnimation(novUgao, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

            releaseAnimation.setDuration((long) pocetnipedal2);
            Log.d("mPlayergasPad.getDuration()-novugao", "" + pedalSound.getDuration() + "-***-" + novUgao);
            releaseAnimation.setAnimationListener(new ReleaseAnimationListener(this));
            wheelView.startAnimation(releaseAnimation);
        } catch (IllegalStateException n) {
            n.printStackTrace();
            restartActivity();
        }
    }

    /**
     * Plays introRes once and links the visualizer to it; this is one of the two places the
     * visualizer field is set, and onResume runs it before onPause can call stopAllSounds.
     */
    void playIdle()
    {
        idleSound = MediaPlayer.create(this, introRes);
        idleSound.start();

        visualizer = (VisualizerView)findViewById(R.id.visualizerView);
        visualizer.link(idleSound);
        setupPedalVisualizer();

        idleSound.setOnCompletionListener(new IdleCompletionListener(this));
    }

    public void showAd(){
        // Does nothing until the ad reports that it is loaded.
        if(interstitialAd.isLoaded()) {
            interstitialAd.show();

            CustomizedListView.sessionCount=1; //interstitial has been shown
        }
    }

    /**
     * Stops every sound and finishes before starting a fresh instance, so volume and animation
     * state start over.
     */
    void restartActivity()
    {
        stopAllSounds();
        finish();
        Intent i = new Intent(this, SensorTestActivity.class);
        // Concatenation turns a null position into the string "null", which configureCar matches
        // to no car.
        i.putExtra("pozicija", ""+position);
        startActivityForResult(i, 0);
    }

    @Override
    protected void onPause() {
        // Every player is released when the screen leaves the foreground; onResume then plays the
        // idle clip again.
        stopAllSounds();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Marks the screen as exiting before releasing sounds and closing it.
        exiting = true;
        stopAllSounds();
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The optional visualizer player is created before the idle clip starts.
        initVisualizerPlayer();
        playIdle();
    }

}
