/*
 * Runs a full-screen side-scrolling horse game on a MIDP Canvas. The constructor calls
 * resetObjects, which loads images, builds sprites, sets the starting state and starts a Timer
 * that fires every 50 ms. Each paint either draws the orientation warning, the full-screen ad, or
 * the game. The game branch also advances the game by one tick: scrolling, jumps, hurdle spawning,
 * collisions, level changes, game over and score saving. Key and pointer handlers only set shared
 * flags (gamePauseB, boolgamebegin, horseJumpB, selectedMenu, CurrentScreen), and the next paint
 * acts on them.
 */
package elmeTor;

import elmeTor.resource.Background;
import elmeTor.resource.Horse;
import elmeTor.resource.Hurdles;
import elmeTor.resource.Sound;
import elmeTor.resource.Tree;
import elmeTor.resource.Well;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class GameCanvas extends Canvas {

    Timer timer1;
    int MaxMenuItem = 1;
    private int count = 0;
    private int Counter = 0;
    int n = 0;
    int maxbg = 2, maxcoin = 3, maxballoon = 4;
    int i = 0;
    int x = 0;
    public int ScreenW = Constants.CANVAS_WIDTH;
    public int ScreenH = Constants.CANVAS_HEIGHT;
    int tempScreenW = 0, tempScreenH = 0, S, B, P;
    int gametimer;
    public int R, MaxPosition;
    int MaxCol_man1 = 2, MaxRow_man1 = 1;
    public int s = 0, st = 0;
    int timr;
    public int framenum = 0;
    int tempX = 0, tempY = 0;
    int Tempx, Tempy, point, timer;
    public int count3;
    int count5 = 0;
    int y, random_x = 0;
    public int man_x, man_y, water_x, water_y, c, d;
    public int power = 0, p;
    public int scoreS, scoreM, tomLife;
    public int x1, x2, x3, y1, y2, y3, f;
    /**
     * AdsHeightDisplacement shifts both ad banners toward the screen edges by 15 pixels on screens
     * 320 or fewer pixels high. It is static, so every instance shares it.
     */
    public static int k = 0, AdsHeightDisplacement = 0;
    public static Image imgbg, imgpowerballon, imgballoon,
            imgman, imgcoin, imgwater, imggate;
    public Image imgmanlevel2, imgmanLevel3, imggift, exitBackground;
    public Sprite balloonsprite, mansprite, imgcoinsprite;
    public Sprite manlevel2, manlevel3;
    public boolean boolbackslow = true, boolbackfast = false,
            bool1 = false, boolmanleftmove = true;
    public boolean booldrawballon = true, boolforCounter = true,
            boolcollide = false, collision = true;
    public boolean boolmanmovement = false, boolballoonrandom = false,
            boolforframe = false, boolleftmove = false, boolrightmove = false,
            booldownmove = false, boolupmove = false, boolmandied = false,
            boolmanmovedown = true, bool = false, boolmanmoveup = true;
    public static boolean boolmanmoveright = true, boolexit = false,
            boolPause = false, boolReady = true, boolgamebegin = true;
    public Font ResultFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
            Font.SIZE_SMALL);
    public Image imgovr;
    private boolean boolwater = false;
    private boolean movement;
    public boolean boolwin = false;
    Image[] imageEx = new Image[2];
    /**
     * Index 0 enables the top ad and index 1 the bottom ad. selectedMenuMinMaxValue reads them to
     * decide whether selection can reach 0 or MaxMenuItem + 1.
     */
    public static boolean[] isAsdOn = {true, true};
    public boolean boolman1 = true, boolman2 = false, level = false;
    public int t = 0, count6 = 0;
    private boolean boolrandom = false;
    public boolean level1 = true, level2 = false, level3 = false,
            boollevelimg3 = true, boollevelimg2 = true, boolcollide1 = false;
    private int count_1 = 0, count_2 = 0;
    private Image imglevel2;
    private Image imglevel3;
    public boolean boolframe = false, boolmanup = false;
    /**
     * CurrentScreen picks what paint draws. With RScreen, only the cleared background is drawn,
     * while pointerReleased still treats RScreen like the game screen.
     */
    public static int GScreen = 1, RScreen = 2, FSAScreen = 3, CurrentScreen = GScreen;
    private Image imglevelup;
    private int count_3 = 0;
    private boolean boollevelup = false;
    private int count8 = 0;

    /**
     * False while the canvas size differs from the Constants size. paint and the key and pointer
     * handlers check it first.
     */
    boolean screen_size = true;
    int lastX = 0;
    int lastY = 0;

    BroncoAdventure AppMidlet;
    Background gameBackground;
    Well well;
    Tree tree;
    int maxHurdles = 5;
    int hurdleNo;
    Hurdles hurdle[] = new Hurdles[maxHurdles];
    Horse horce;
    private Sound gameSound;
    int maxCheez = 4;

    FullScreenAd fsa;
    private boolean horseCollisionB;
    /**
     * mTimer is a shared tick counter. The ready overlay, AIOfGame, the level-clear wait and the
     * game-over wait all count with it and reset it, so levelUp's 2500 is measured from the last
     * reset.
     */
    int mTimer;
    int mBalloonRandomNo, mBulletTimer, mNoOfBullet;
    boolean moveLeftB, moveRightB, moveUpB, moveDownB, frameLeftB, frameRightB;
    public int mBoundLeftX, mBoundRightX, mBoundUpY, mBoundDownY;
  
    String str_score = "";
    public static double score = 0;
    public static double MAXscore = 0;
   
    Sprite balloonLeftSprite;
    int balloonLeft;
    boolean nextLevelB;
    Image levelClearImage;
    Image gameOverImage;
    int stageNo;
    int mTimerRange;
    public boolean gameoverB, gamePauseB, gameReadyB;
    public Image imgReady, imgLeft, imgRight, imgPause;
    Sprite tomScoreSprite, jerryScoreSprite, totalScoreSprite, catchMeSprite;
    private Image tempImg;
    boolean gameReady;
    public Graphics g;
    
    int increasePowerRect;
    private int decreasLifeRect;
    private int Life;
    private int Point;
    /**
     * Selection slot: 0 is the top ad, 1 (MaxMenuItem) is the game, and MaxMenuItem + 1 is the
     * bottom ad.
     */
    int selectedMenu = 1;
    int selectedMenuMinValue, selectedMenuMaxValue;
    public boolean horseJumpB;
    public boolean horceJumpFrameB;
    public boolean hunterLifeB;
    boolean gameBool, tomBool, jerryBool;
    public int powerTemp;
    private int hunterLife;
    private int hurdleRandomNo;
    private boolean hurdleActive;
    private boolean collisionB;
    /**
     * Counts the ticks of the knock-back after a hit. collisionReaction resets it to 0 once it
     * reaches 10.
     */
    private int collisionCounter;
    private boolean backgroundSpeedB;
    private int backCount;

    GameCanvas(BroncoAdventure appMidlet) {

        // Full-screen mode is set before anything else, so the getWidth and getHeight values used
        // later in setInitials cover the whole display.
        setFullScreenMode(true);

        this.AppMidlet = appMidlet;
       
        if (ScreenH <= 320) {
             AdsHeightDisplacement=15;
            
        } else {
            AdsHeightDisplacement = 0;
        }
        // tempScreenW and tempScreenH always hold the shorter and longer side respectively,
        // whichever orientation the constants describe.
        if (ScreenW < ScreenH) {
            tempScreenW = ScreenW;
            tempScreenH = ScreenH;
        } else {
            tempScreenW = ScreenH;
            tempScreenH = ScreenW;
        }
       
        // fsa must exist before resetObjects, because loadImage calls fsa.LoadImages.
        fsa = new FullScreenAd(AppMidlet);
       
        resetObjects();
       
    }

    /**
     * The order matters: the objects are built first, images are loaded before sprites are
     * created, and setInitials runs last because it reads each object's sprite. startTimer only
     * creates a timer the first time, so calling this again does not add a second one.
     */
    void resetObjects() {

        gameBackground = new Background(this);
        well = new Well(this);
        tree = new Tree(this);
        
        for (hurdleNo = 0; hurdleNo < maxHurdles; hurdleNo++) {
        hurdle[hurdleNo] = new Hurdles(this);
        }
        horce = new Horse(this);
        gameSound = new Sound();

        selectedMenuMinMaxValue();
        loadImage();
        createSprite();

        setInitials();

        startTimer();
    }//end resetObject

    /**
     * Example: with both ads on, the range is 0 to 2. With the top ad off, it becomes 1 to 2, so
     * Up from 1 wraps straight to 2.
     */
    void selectedMenuMinMaxValue() {

        if (isAsdOn[0]) {
            selectedMenuMinValue = 0;
        } else {
            selectedMenuMinValue = 1;
        }

        if (isAsdOn[1]) {
            selectedMenuMaxValue = MaxMenuItem + 1;
        } else {
            selectedMenuMaxValue = MaxMenuItem;
        }
    }//end selectedMenuMinMaxValue

    public void setInitials() {
        
        gameBackground.deleteBackground();
        gameBackground.loadDayBGImage(1);
        // Life starts at ScreenH / 4 and each hit removes ScreenH / 40. For a 320-pixel screen,
        // that is 80 and 8, so ten hits bring Life to exactly 0, which is the value gameover
        // tests.
        R = ScreenH / 6;

        gameReadyB = true;
        gamePauseB = false;
        gameoverB = false;

        nextLevelB = false;
        horseJumpB = false;
        hunterLifeB = false;
        
        boolgamebegin=true;
        
        hurdleActive = false;
        collisionB = false;
        horseCollisionB = false;

        selectedMenu = 1;

        // The play area lies between the top and bottom banners, using the bottom banner image's
        // height for both margins. Only taps inside it start or end a jump.
        mBoundLeftX = 0;
        mBoundRightX = getWidth();
        mBoundUpY = MenuCanvas.addImg.getHeight();
        mBoundDownY = getHeight() - MenuCanvas.addImg.getHeight();

        gameBackground.setCoordinates();
        
        tree.setPosition();
        well.setPosition();
        hunterLife = 5;
       
        
        // All hurdles, the tree and the well start hidden. AIOfGame shows them later on its
        // gametimer schedule.
        for (hurdleNo = 0; hurdleNo < maxHurdles; hurdleNo++) {
        hurdle[hurdleNo].getSprite().setVisible(false);
        }
        tree.getSprite().setVisible(false);
        well.getSprite().setVisible(false);
        
        horce.setPosition();
        horce.setInitialFrame();
        
        mTimer = 0;
        stageNo = 1;

        S = 150;
        B = 50;
        P = 40;

        mTimerRange = 4;

        count = 0;
        count_1 = 0;
        count_2 = 0;
        count_3 = 0;
        Point = 0;
        // gametimer starts at 50, not 0. The tree first appears after 600 logic ticks (650), the
        // well after 400 (450) and the first hurdle after 90 (140).
        gametimer = 50;
        MaxPosition = 3;
        Life = ScreenH / 4;
        
        decreasLifeRect = ScreenH / 40;
        
    }//end setInitials()

    protected void sizeChanged(int w, int h) {

        if (w != Constants.CANVAS_WIDTH || h != Constants.CANVAS_HEIGHT) {
            screen_size = false;

        } else {
            // paint stopped the game behind the warning; unless it is over, it comes back paused,
            // so a tap or a key resumes it.
            if (!screen_size && !gameoverB) {
                gamePauseB = true;
            }
            screen_size = true;
        }
    }

    private void showisOrientationChange(Graphics g) {

        int W = getWidth();
        int H = getHeight();
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, W, H);
        g.setColor(0xffffff);
        g.drawString("screen orientation change", W / 2, 55, Graphics.TOP | Graphics.HCENTER);
        g.drawString("is not supported", W / 2, 75, Graphics.TOP | Graphics.HCENTER);
        g.drawString("Please switch back to", W / 2, 95, Graphics.TOP | Graphics.HCENTER);
        g.drawString("previous screen orientation", W / 2, 115, Graphics.TOP | Graphics.HCENTER);

    }

    /**
     * While the size is wrong, boolgamebegin is cleared, so no game logic runs until sizeChanged
     * restores it and the player resumes.
     */
    protected void paint(Graphics g) {

        if (!screen_size) {
            boolgamebegin = false;
            showisOrientationChange(g);
            return;
        }

        // The clear is repeated on every frame because the layers drawn next are not guaranteed to
        // cover the whole screen.
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, ScreenW, ScreenH);

        g.setClip(0, 0, ScreenW, ScreenH);
        g.setColor(0xffffff);

        if (CurrentScreen == GScreen) {
            gameDrawSection(g);
        } else if (CurrentScreen == FSAScreen) {
            fsa.DrawFullScreenAd(g);
        }

    }//end paint

    /**
     * Draws back to front: background, well, hurdles, horse, then the tree, so the tree passes in
     * front of the horse. This method also advances the game, so the game's speed follows how
     * often paint runs.
     */
    public void gameDrawSection(Graphics g) {

        gameBackground.draw(g);
        well.draw(g);
        for (hurdleNo = 0; hurdleNo < maxHurdles; hurdleNo++) {
        hurdle[hurdleNo].draw(g);
        }
        horce.draw(g);
        tree.draw(g);
        
        g.setColor(0xFFFF00);
        g.drawString("Point",ScreenW-(ScreenW/8),mBoundUpY,Graphics.TOP | Graphics.HCENTER);
        g.setColor(0xFFFF00);
        g.drawString(""+Point+" ",ScreenW-(ScreenW/8),mBoundUpY+(ScreenH/20),Graphics.TOP | Graphics.HCENTER);
        
        g.setColor(0xFFFF00);//Life
        // The yellow fill is Life * 2 high, and the red outline is ScreenH / 2 high. At the
        // starting Life of ScreenH / 4, the bar exactly fills the outline. Example: for a
        // 320-pixel screen, Life 80 gives a bar 160 high.
        g.fillRect((ScreenW/16)-(ScreenW/48),ScreenH/4,ScreenW/48,Life*2);
        g.setColor(0xFF0000);
        g.drawRect((ScreenW/16)-(ScreenW/48),ScreenH/4,ScreenW/48,ScreenH/2);
        
        if (gamePauseB) {
            drawPause(g);
            gameSound.stop(Sound.BG_SOUND);
        }
        // mTimer starts at 0, so the ready image stays for 62 paints until mTimer passes 60.
        // mTimer is then reset so the game ticks count from zero.
        if (gameReadyB) {
            drawReady(g);
            if (mTimer > 60) {
                gameReadyB = false;
                
                mTimer = 0;
            }
            mTimer++;
        }
        // One logic tick runs only when no overlay is active. Collision is checked before AIOfGame
        // moves the hurdle and before the horse moves, and gameover and setScore run last on the
        // updated values.
        if (boolgamebegin && !nextLevelB && !gameoverB && !gamePauseB && !gameReadyB && !jerryBool) {

            gameBackground.repeatLayer2();
            gameBackground.repeatLayer1();
            
            gameSound.play(Sound.BG_SOUND);
            checkJump();
            checkCollision();
            AIOfGame();
            levelUp();
            horce.Movement();
            collisionReaction();
            gameover();
            setScore();
        }

        // levelUp sets nextLevelB at mTimer 2500, and 2500 % 40 is 20, so the level-clear image
        // shows for 20 more paints until mTimer reaches 2520. After that, the game either switches
        // to the full-screen ad, if an ad image is loaded, or resumes directly.
        if (nextLevelB) {
            g.drawImage(levelClearImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            gameSound.stop(Sound.BG_SOUND);
            if (mTimer % 40 == 0) {
                mTimer = 0;
                nextLevelB = false;
                if (FullScreenAd.addImg != null) {
                    boolgamebegin = false;
                    CurrentScreen = FSAScreen;
                } else {
                    boolgamebegin = true;
                    gameSound.play(Sound.BG_SOUND);
                }
            } else {
                mTimer++;
            }
        }//end of next level B

       
        // The game-over image stays until mTimer reaches a multiple of 60. Setting mTimer to 0
        // keeps that test true, so from then on every paint draws the score summary instead.
        if (gameoverB) {

            if (mTimer % 60 == 0) {

                // This stores the static score under the key "MAXscore", separately from the
                // "HighScore" entry that setScore maintains from Point.
                if (score > MAXscore) {
                    MAXscore = score;
                    rms_counter.Set("MAXscore", "" + MAXscore);
                }
                exit(g);
                gameSound.stop(Sound.BG_SOUND);
                mTimer = 0;
            } else {

                g.drawImage(gameOverImage, getWidth() / 2 - gameOverImage.getWidth() / 2, getHeight() / 2 - gameOverImage.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
                mTimer++;
            }

        }
        
        // The banners and back icon are drawn last, so they sit on top of every overlay.
        drawAdd(g);
        drawBack(g);
    }
    
    /**
     * Runs on every logic tick. An empty stored value counts as 0, and a value that fails to parse
     * leaves MAXscore as it was. Because the test is <=, a Point equal to the stored best is
     * written again. Example: a stored best of 5 with Point at 6 saves 6.
     */
    void setScore() {
		String storedScore = rms_counter.Get("HighScore");

		if (storedScore.length() == 0) {

			MAXscore = 0;
		} else {
			try {
				MAXscore = Double.parseDouble(storedScore);
			} catch (NumberFormatException e) {

			}
		}

		if (MAXscore <= Point||MAXscore==0) {
			MAXscore = Point;
			rms_counter.Set("HighScore", "" + MAXscore);

		}

	}

    public void drawReady(Graphics g) {

        g.drawImage(imgReady, ScreenW / 2, ScreenH / 2, Graphics.HCENTER | Graphics.VCENTER);
    }

    /**
     * Centered by subtracting half the image size, unlike drawReady, which uses center anchors.
     */
    public void drawPause(Graphics g) {
        g.drawImage(imgPause, ((ScreenW / 2) - (imgPause.getWidth() / 2)), (((ScreenH / 2) - (imgPause.getHeight() / 2))), Graphics.TOP | Graphics.LEFT);
    }

    public void drawLeftButton(Graphics g) {
    }

    public void drawRightButton(Graphics g) {
    }

    public void drawTotalScore(Graphics g) {
    }

    /**
     * Schedules scenery and hurdles by gametimer and recycles each object once its right edge
     * passes the left bound. Example: the well is shown when gametimer is 450, 900, 1350 and so
     * on, and moves only while visible.
     */
    public void AIOfGame() {
              
        if (gametimer % 650 == 0) {
            tree.getSprite().setVisible(true);
        }
        if (tree.getSprite().isVisible()) {
            tree.move();
        }
        if (tree.getSprite().getX() + tree.getSprite().getWidth() < mBoundLeftX) {
            tree.getSprite().setVisible(false);
            tree.setPosition();
        }

        if (gametimer % 450 == 0) {
            well.getSprite().setVisible(true);
        }
        if (well.getSprite().isVisible()) {
            well.move();
        }
        if (well.getSprite().getX() + well.getSprite().getWidth() < mBoundLeftX) {
            well.getSprite().setVisible(false);
            well.setPosition();
        }

        // Only one hurdle is on screen at a time. A new one is picked at random from the five, but
        // only on a multiple of 140 while none is active, and collisionB is cleared so the new
        // hurdle can score one hit.
        if(!hurdleActive){
        if(gametimer%140==0){
             Random R=new Random();
             hurdleRandomNo = R.nextInt(maxHurdles);
             hurdleActive=true;
             collisionB = false;
             hurdle[hurdleRandomNo].setPosition();
             
        }
        }
        if (hurdleActive) {
            hurdle[hurdleRandomNo].getSprite().setVisible(true);
            hurdle[hurdleRandomNo].move();
            if (hurdle[hurdleRandomNo].getSprite().getX() + hurdle[hurdleRandomNo].getSprite().getWidth() < mBoundLeftX) {
                hurdleActive = false;
                hurdle[hurdleRandomNo].getSprite().setVisible(false);
                
                // A hurdle that leaves the screen without having hit the horse earns one point.
                if (!collisionB) {
                    Point++;
                }
            }
        }
        gametimer++;
        // mTimer climbs to 10001 and then restarts at 0.
        if (mTimer > 10000) {
            mTimer = 0;
        }else{
        mTimer++;
        }
    }//end AI of game

    public void checkCollision() {
        
        // collidesWith uses pixel-level checking, and MIDP only reports a collision between
        // visible sprites, so only the active hurdle can hit. collisionB limits each hurdle to one
        // loss of Life, and no check runs once Life is 0.
        if (!collisionB&&Life>0) {
            for(hurdleNo=0;hurdleNo<maxHurdles;hurdleNo++){
            if (hurdle[hurdleNo].getSprite().collidesWith(horce.getCollisionSprite(),true)) {

                Life -= decreasLifeRect;
                collisionB = true;
                
                horseCollisionB = true;

            }
            }
        }
    }

    /**
     * For 10 ticks after a hit, the horse shows its collision frame, moveDown is called each tick,
     * and both background layers stop. On the next tick, the normal speeds return: for a 240-wide
     * screen, ScreenW / 120 is 2 and ScreenW / 48 is 5.
     */
    public void collisionReaction() {

                if (horseCollisionB) {
                    if (collisionCounter < 10) {
                        collisionCounter++;
                       
                        
                        horce.setCollisionFrame();
                        horce.moveDown();
                        
                        gameBackground.Layer_1move = 0;
                        gameBackground.Layer_2move = 0;
                    }else{
                    collisionCounter=0;
                    
                    horseCollisionB=false;
                    horce.setInitialFrame();
                    horce.moveUp();
                    
                    gameBackground.Layer_1move = ScreenW / 120;
                    gameBackground.Layer_2move = ScreenW / 48;
                    }
                }
     
    }

    /**
     * Levels change only when mTimer equals 2500 exactly. Stages 2, 3 and 4 load the day-2, day-3
     * and day-1 backgrounds. Stage 5 goes back to stage 1 and keeps the day-1 background already
     * loaded at stage 4.
     */
    public void levelUp() {
        if (mTimer == 2500) {
            stageNo++;
            if (stageNo == 2) {//day 2
                nextLevelB = true;
                gameBackground.deleteBackground();
                gameBackground.loadDayBGImage(2);
            }else if(stageNo==3){//day 3
                nextLevelB = true;
                gameBackground.deleteBackground();
                gameBackground.loadDayBGImage(3);
            }else if(stageNo==4){//day 1
                nextLevelB = true;
                gameBackground.deleteBackground();
                gameBackground.loadDayBGImage(1);
            }else if(stageNo==5){
                stageNo=1;
                nextLevelB = true;
            }
        }
    }//end levelUp()

    public void gameover() {
        if (Life==0) {
            gameoverB = true;
        }
    }//end GameOver()

    /**
     * backCount is set back to 0 on every call, so while backgroundSpeedB is set, the faster
     * speeds apply on each tick. For a 240-wide screen, those are 8 and 10.
     */
    public void checkJump() {
        
        if (horseJumpB) {
           horce.horseJumpAnimation();
            
                
            }
        if (backgroundSpeedB) {
            if (backCount < 15) {
                backCount++;
                gameBackground.Layer_1move = ScreenW / 30;
                gameBackground.Layer_2move = ScreenW / 24;
            } 
           
            backCount=0;
            
        }
    }//end checkJump()

    /**
     * Sizes are fractions of the screen, so the overlays scale with the device. If one image fails
     * to load, the rest of that try block is skipped and those fields stay unset, while the scene
     * objects below still load.
     */
    public void loadImage() {

        try {
            tempImg = LoadingCanvas.scaleImage(Image.createImage("/res/add.png"), ScreenW, 50);

            gameOverImage = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/gameover.png"), ((int) (ScreenW * 0.8083333333333333)), ((int) (ScreenH * 0.3375)));

            imgPause = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/pause.png"), (int) (ScreenW * 0.5875), (int) (ScreenH * 0.24375));
            
            imgReady = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/ready.png"), (int) (ScreenW * 0.7375), (int) (ScreenH * 0.4375));
            
            levelClearImage = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/levelclear.png"), ScreenW, ScreenH);

        } catch (IOException ex) {
            System.out.println("Exception loadImage--MyGameCanvas " + ex);
        }

        fsa.LoadImages(ScreenW, ScreenH);
        
        gameBackground.loadDayBGImage(1);
        well.loadImage();
        tree.loadImage();
        // Each hurdle receives its index, so hurdle images are chosen per slot.
        for (hurdleNo = 0; hurdleNo < maxHurdles; hurdleNo++) {
        hurdle[hurdleNo].loadImage(hurdleNo);
        }
        horce.loadImage();

    }//end loadImage()

    public void createSprite() {

        for (hurdleNo = 0; hurdleNo < maxHurdles; hurdleNo++) {
        
        hurdle[hurdleNo].createSprite();
        }

        tree.createSprite();
        horce.createSprite();
        well.createSprite();

    }

    /**
     * -7, -5, -2 and -1 are raw device key codes for the right soft key, select, down and up. Up
     * and down pause the game first and then move the ad selection.
     */
    public void keyPresssedMenu(int keyCode) {

        switch (keyCode) {
            case -7://right soft Key,exit;
                
               
                AppMidlet.StartMenuScreen();
                gameSound.stop(Sound.BG_SOUND);
                
                break;
            case KEY_STAR:  //pause game
                
                gamePauseB=true;
                boolgamebegin=false;
                
                break;
            case KEY_POUND:
                
                gamePauseB=false;
                boolgamebegin=true;
                gameSound.play(Sound.BG_SOUND);
                
                break;
            case -5:
                
                HandleOkKey();
                
                break;
            case -2://down key
                
                if (!gamePauseB) {
                    gamePauseB = true;
                }
                HandleDown();
                
                break;
            case -1://up key
                
                if (!gamePauseB) {
                    gamePauseB = true;
                }
                HandleUp();
               
                break;
            // Jumping is allowed only during play. It sets both horseJumpB and backgroundSpeedB,
            // and releasing the key clears them in keyReleasedMenu.
            case Canvas.KEY_NUM5:
                
                if (!gameoverB && !gamePauseB && !gameReadyB) {
                   
                    horce.horseJump();
                    
                    horseJumpB = true;
                    backgroundSpeedB=true;
                    
                }
                break;
            default:
                break;
      
            
        }
    }//end keyPresssedMenu

    /**
     * Keys are ignored while the orientation warning is shown. Otherwise they go to the game or to
     * the ad screen, followed by an immediate repaint.
     */
    protected void keyPressed(int keyCode) {
        
        if (screen_size) {
            if (CurrentScreen == GScreen) {
                keyPresssedMenu(keyCode);

            } else {
                fsa.keyPressed(keyCode);
            }
            repaint();
        }
    }

    /**
     * Releasing 5 restores the same normal layer speeds as the end of a collision and returns the
     * horse to its initial frame.
     */
    public void keyReleasedMenu(int key) {

        switch (key) {
            
            case KEY_NUM5:
                
                
                if (!gamePauseB && !gameReadyB && !gameoverB) {
                   
                    horseJumpB=false;
                    backgroundSpeedB=false;
                    gameBackground.Layer_1move = ScreenW / 120;
                    gameBackground.Layer_2move = ScreenW / 48;
                    horce.setInitialFrame();
                }
                
                break;
        }//end Switch

    }//end Key Release Canvas

    protected void keyReleased(int keyCode) {
        if (screen_size) {
            // Releases are handled only while the game is running, so a release after pausing
            // leaves the jump flags as they are.
            if (boolgamebegin) {
                keyReleasedMenu(keyCode);

            }

        }
    }

    /**
     * Example with both ads on: from 1, Up goes to 0 and stops the game. Pressing Up again gives
     * -1, which wraps to 2. boolgamebegin is decided before the wrap, so it stays false.
     */
    public void HandleUp() {

        selectedMenu--;
        if (selectedMenu != MaxMenuItem) {
            boolgamebegin = false;
        }
        if (selectedMenu == MaxMenuItem) {
            boolgamebegin = true;
        }
        if (selectedMenu < selectedMenuMinValue) {
            selectedMenu = selectedMenuMaxValue;
        }
        if (selectedMenu == 1 && !gamePauseB) {
            gamePauseB = true;
        }
    }//end HandleUp

    /**
     * Example with both ads on: from 1, Down goes to 2. Pressing Down again gives 3, which wraps
     * to 0. Both values leave the game stopped until HandleOkKey selects slot 1.
     */
    public void HandleDown() {

        selectedMenu++;
        if (selectedMenu != MaxMenuItem) {
            boolgamebegin = false;
        }
        if (selectedMenu == MaxMenuItem) {
            boolgamebegin = true;
        }
        if (selectedMenu > selectedMenuMaxValue) {
            selectedMenu = selectedMenuMinValue;
        }
        if (selectedMenu == 1 && !gamePauseB && !gameReadyB) {
            gamePauseB = true;
        }

    }//end HandleDown

    /**
     * Pressing OK on an ad opens its link. On any other slot, it resets the selection to the game,
     * unpauses and restarts the music.
     */
    public void HandleOkKey() {

        if (selectedMenu == 0) {
            openTopURl();
        } else if (selectedMenu == MaxMenuItem + 1) {
            openBottumURl();
        } else {
            if (gamePauseB) {
                gamePauseB = false;
            }
            selectedMenu = 1;
            boolgamebegin = true;
            gameSound.play(Sound.BG_SOUND);
        }
    }//end HandleOkKey()

    public void drawBack(Graphics g) {
        g.drawImage(LoadingCanvas.back, ScreenW - LoadingCanvas.back.getWidth(), ScreenH - LoadingCanvas.back.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    public void drawGameover(Graphics g) {

        g.drawImage(imgovr, ScreenW / 2, ScreenH / 3, Graphics.HCENTER | Graphics.VCENTER);
    }//end drawGameOver

    /**
     * Draws the best and current scores in black around the screen's vertical center, one font
     * height apart, with the prompt just above the bottom banner.
     */
    public void exit(Graphics g) {
        g.setFont(ResultFont);

        g.setColor(0, 0, 0);



        g.drawString("Your Best Score is :", ScreenW / 2, (ScreenH / 2) - ResultFont.getHeight(), Graphics.TOP | Graphics.HCENTER);
        g.drawString("" + MAXscore, ScreenW / 2, ScreenH / 2, Graphics.TOP | Graphics.HCENTER);


        g.drawString("Your Current Score is :", ScreenW / 2, (ScreenH / 2) + ResultFont.getHeight(), Graphics.TOP | Graphics.HCENTER);
        g.drawString("" + Point, ScreenW / 2, (ScreenH / 2) + (2 * ResultFont.getHeight()), Graphics.TOP | Graphics.HCENTER);

        g.drawString("Press Back to Play Again", ScreenW / 2, (ScreenH - MenuCanvas.addImg.getHeight()) - ResultFont.getHeight(), Graphics.TOP | Graphics.HCENTER);


    }//end paintExit




    /**
     * A 2-pixel green bar marks the selected banner. The top banner is anchored by its bottom edge
     * at y 50 (35 on short screens), and the bottom banner by its top edge at ScreenH - 50
     * (shifted down by the same 15). Drawing exceptions are printed so paint can finish.
     */
    private void drawAdd(Graphics g) {


        try {

            if (selectedMenu == 0) {

                g.setColor(0, 255, 0);
                g.fillRect(0, 50 - AdsHeightDisplacement, ScreenW, 2);

            }
            if (selectedMenu == MaxMenuItem + 1) {
                g.setColor(0, 255, 0);
                g.fillRect(0, (ScreenH - 50 - 2) + AdsHeightDisplacement, ScreenW, 2);
            }

            g.drawImage(MenuCanvas.addImg1, getWidth() / 2 - MenuCanvas.addImg1.getWidth() / 2, 50 - AdsHeightDisplacement, Graphics.BOTTOM | Graphics.LEFT);

            g.drawImage(MenuCanvas.addImg, getWidth() / 2 - MenuCanvas.addImg.getWidth() / 2, (ScreenH - 50) + AdsHeightDisplacement, Graphics.TOP | Graphics.LEFT);

        } catch (Exception e) {
            System.out.println("Exception drawAdd with GameCanvas : " + e);
        }

    }//end drawAdd()

    /**
     * The task is first run 100 ms after scheduling, then every 50 ms. The null check keeps
     * repeated calls from starting a second timer.
     */
    public void startTimer() {

        if (timer1 == null) {
            timer1 = new Timer();
            timer1.schedule(new GameAnimation(this), 100, 50);
        }

    }//end startTimer

    /**
     * A tap on the back icon's bottom-right area returns to the menu. Other taps count only while
     * the game runs or is paused.
     */
    protected void pointerPressed(int x, int y) {

        if (x > ScreenW - LoadingCanvas.back.getWidth() && y > ScreenH - LoadingCanvas.back.getHeight()) {
            AppMidlet.StartMenuScreen();
            gameSound.stop(Sound.BG_SOUND);
        } else if (boolgamebegin || gamePauseB) {
            calculateSelectionitem(x, y);
        }

    }

    /**
     * Example on a 320-pixel screen: y >= 285 opens the bottom ad and y < 35 opens the top ad. A
     * tap inside the play bounds during play starts a jump, but unlike key 5 it does not set
     * backgroundSpeedB.
     */
    void calculateSelectionitem(int x, int y) {

        if (y >= (ScreenH - 50) + AdsHeightDisplacement) {
            selectedMenu = MaxMenuItem + 1;
            HandleOkKey();
            
        } else if (y < 50 - AdsHeightDisplacement) {
            selectedMenu = 0;

            HandleOkKey();
        }
        if(x>mBoundLeftX&&x<mBoundRightX&&y>mBoundUpY&&y<mBoundDownY&&!gameoverB&&!gamePauseB&&!gameReadyB){
            horce.horseJump();
            horseJumpB = true;
        }
    }

    /**
     * On the game screen, a release in the play area ends the jump. A release anywhere across the
     * width, within one pause-image height of the vertical center, resumes a paused game. A
     * release on the back icon leaves for the menu.
     */
    protected void pointerReleased(int px, int py) {
        

        if (screen_size) {
            if (CurrentScreen == GScreen || CurrentScreen == RScreen) {

                if (px > mBoundLeftX && px < mBoundRightX && py > mBoundUpY && py < mBoundDownY && !gameoverB && !gamePauseB && !gameReadyB) {
                    
                    horseJumpB = false;
                    horce.setInitialFrame();
                    
                }
               if (px > 0 && px < ScreenW&&py > getHeight()/2-imgPause.getHeight() && py < getHeight()/2+imgPause.getHeight()&&gamePauseB) {
                    gamePauseB = false;
                    selectedMenu = 1;
                    boolgamebegin = true;
                    gameSound.play(Sound.BG_SOUND);
                    
                }
                if(px>ScreenW-LoadingCanvas.back.getWidth()&&py>ScreenH-LoadingCanvas.back.getHeight()){
                    boolgamebegin=false;
                    AppMidlet.StartMenuScreen();
                }
                

            } else {
                fsa.pointerReleased(px, py);
            }

        }
    }

    /**
     * Dragging runs the same selection and jump logic as a press, once: an opened ad stops the
     * game, and a jump holds horseJumpB until the release.
     */
    protected void pointerDragged(int x, int y) {
        if (boolgamebegin && !horseJumpB) {
            calculateSelectionitem(x, y);
        }
    }

    //end pointerdragged
    
    void openBottumURl() {
        // The game is paused and stopped before the platform request, so it stays paused behind
        // the opened link. Any exception from the request is ignored.
        gamePauseB = true;
        boolgamebegin = false;
        try {
            AppMidlet.platformRequest(MenuCanvas.addURL1);
            
        } catch (Exception ee) {
        }

    }

    /**
     * Same as openBottumURl, but for the top banner's link.
     */
    void openTopURl() {
        gamePauseB = true;
        boolgamebegin = false;
        try {
            AppMidlet.platformRequest(MenuCanvas.addURL);
            
        } catch (Exception e) {
        }

    }

}//END GameCanvas
