/*
 * Loads one of five obstacle images, picked by number and scaled to a fraction of the screen. It
 * then starts the obstacle at the right edge, three quarters down, and slides it left. The step
 * equals the background's layer 2 step, so the obstacle keeps pace with that layer.
 */
package elmeTor.resource;

import elmeTor.GameCanvas;
import elmeTor.LoadingCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Hurdles {
   
   GameCanvas GC;
   Image hurdleImage;
   Sprite hurdleSprite;
   
   public Hurdles(GameCanvas GC) {
      this.GC = GC;
   }

    public void loadImage(int hurdleNo) {
      try {    
          // On 240x320, hurdle 0 is scaled to 58 by 35. A number outside 0-4 loads nothing,
          // leaving hurdleImage as it was.
          if(hurdleNo == 0) {

              hurdleImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/hurdles/hurdle_" + hurdleNo + ".png"), (int)(GC.ScreenW*0.24166666666666667), (int)(GC.ScreenH*0.109375));
          }
          else if(hurdleNo == 1) { 

              hurdleImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/hurdles/hurdle_" + hurdleNo + ".png"), (int)(GC.ScreenW*0.125), (int)(GC.ScreenH*0.15625));
          }            
          else if(hurdleNo == 2) {   

              hurdleImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/hurdles/hurdle_" + hurdleNo + ".png"), (int)(GC.ScreenW*0.125), (int)(GC.ScreenH*0.09375));
          }            
          else if(hurdleNo == 3) {  
              hurdleImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/hurdles/hurdle_" + hurdleNo + ".png"), (int)(GC.ScreenW*0.125), (int)(GC.ScreenH*0.153125));
          } 
          else if(hurdleNo == 4) {  
              hurdleImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/hurdles/hurdle_" + hurdleNo + ".png"), (int)(GC.ScreenW*0.2208333), (int)(GC.ScreenH*0.09375));
          } 
         
     } catch (Exception e) {
         System.out.println("Exception in loading Player " + e);
     }
 }

     public void createSprite() {
        hurdleSprite = new Sprite(hurdleImage);
     }

     public Sprite getSprite() {
        return hurdleSprite;
     }
  
     public void setPosition() {
         // x = ScreenW places the sprite's left edge just past the visible area.
         hurdleSprite.setPosition( GC.ScreenW, 3*GC.ScreenH/4);
     }

     public void draw(Graphics g) {
         hurdleSprite.paint(g);
     }

     public void move() {
        // ScreenW/48 pixels per call, 5 on a 240-wide screen.
        hurdleSprite.move(-GC.ScreenW / 48 , 0);
     }
}
