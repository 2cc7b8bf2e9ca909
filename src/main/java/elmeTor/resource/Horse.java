/*
 * Animates the rider's horse from a 13-frame strip: frames 0-6 form the run loop, 7-11 the jump
 * and 12 the collision pose. Movement shows the frame, while horseJumpAnimation only advances
 * horseSetFrameNo, so both run each tick during a jump. createSprite also cuts every frame into
 * its own sprite, which getCollisionSprite hands out for pixel collision tests.
 */
package elmeTor.resource;

import elmeTor.GameCanvas;
import elmeTor.LoadingCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Horse {
   GameCanvas GC;
   
   public Image horseImage;
   /**
    * Static, so every Horse instance shares this one sprite.
    */
   public static Sprite horseSprite;
   /**
    * Each sheet frame as a one-frame sprite, for the pixel collision test. MicroEmulator 2.0.4's
    * Sprite.collidesWith reads any frame but 0 of a one-row sheet from outside the image and throws.
    */
   private Sprite[] horseFrameSprites = new Sprite[13];
   public int horseFrameNo;
   public int horseSetFrameNo, horseTimer;
   
   public Horse(GameCanvas GC){
      this.GC = GC;
   }    
   
   public void loadImage() { 
      // Each frame is (int)(ScreenW*0.525) wide; on a 240x320 screen a frame is 126 by 100 and the
      // sheet is 1638 wide.
      try {     
         
         // sprite sheet holds 13 frames side by side
         horseImage   = LoadingCanvas.scaleImage(Image.createImage("/res/item/horse/horse.png"), 13 * (int) (GC.ScreenW * 0.525), (int) (GC.ScreenH * 0.3125));   
         
        }
      catch(Exception e){
         System.out.println("Exce horce");
      }    
   }
   
   public void createSprite() {
      horseSprite = new Sprite(horseImage, horseImage.getWidth() /13, horseImage.getHeight());
      for (int frameNo = 0; frameNo < 13; frameNo++) {
         // Frame n is copied from x = n * frame width, matching the frame order used by
         // horseSprite.
         horseFrameSprites[frameNo] = new Sprite(Image.createImage(horseImage, frameNo * horseSprite.getWidth(), 0, horseSprite.getWidth(), horseSprite.getHeight(), Sprite.TRANS_NONE));
      }
   }
   
   public Sprite getSprite(){    
      return horseSprite;
   }
   
   /**
    * The shown frame, where the horse stands, for Sprite.collidesWith.
    */
   public Sprite getCollisionSprite(){
      // One sprite per frame is reused and moved on each call, so its position reflects only the
      // latest call.
      Sprite frameSprite = horseFrameSprites[horseSprite.getFrame()];
      frameSprite.setPosition(horseSprite.getX(), horseSprite.getY());
      return frameSprite;
   }
      
   public void draw(Graphics g) {
      horseSprite.paint(g);  
   }      
   
   public void setPosition() {
      horseSprite.setPosition(GC.mBoundLeftX, GC.ScreenH / 2); 
      
    }
   
   public void setInitialFrame(){
          horseFrameNo = 0;
          horseSetFrameNo = horseFrameNo;
      horseSprite.setFrame(horseSetFrameNo);      
   }
   
   public void Movement() {
      // Frames 0-5 step forward. From frame 6 on, the frame is set to horseSetFrameNo, which is 0
      // while running (loop 0-6) or the jump frame last stored.
      if(horseSprite.getFrame() >= 6) 
         horseSprite.setFrame(horseSetFrameNo);
      else      
         horseSprite.nextFrame();      
   }
   
   public void horseJump(){
      horseFrameNo = 7; //Frame Number of the Horse Jump Position
      horseSetFrameNo = horseFrameNo;
      horseSprite.setFrame(horseSetFrameNo);
   }
   
   public void horseJumpAnimation(){
      // horseFrameNo rises on every fifth call, counted by horseTimer, which is never reset. Past
      // 11 it reaches 12, and the next call at frame 12 falls to the else branch and restores
      // frame 0.
      if(horseSprite.getFrame() >= 7 && horseSprite.getFrame() <= 11) {
         if(horseTimer % 5 == 0){
            horseFrameNo++;
            horseSetFrameNo = horseFrameNo;
         }
         horseTimer++;
         
      }
      else if(horseSprite.getFrame() >= 11) {         
         setInitialFrame();
      }
   }
   public void moveRight() {      
      horseSprite.move(20, 0);
   }

   public void moveLeft() {
      horseSprite.move(-20, 0);
   } 

   public void moveUp() {
      horseSprite.move(0, -10);
   } 

   public void moveDown() {
      horseSprite.move(0, 1);
   }   
   
   public void setCollisionFrame(){
            horseFrameNo = 12; //Frame Number of the Horse Collision Position
            horseSetFrameNo = horseFrameNo;
            horseSprite.setFrame(horseSetFrameNo);      
      }
   
}
