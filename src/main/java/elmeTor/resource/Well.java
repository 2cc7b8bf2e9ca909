package elmeTor.resource;

import elmeTor.GameCanvas;
import elmeTor.LoadingCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Loads a well image scaled to about 0.46 by 0.31 of the screen, or 110 by 100 on 240x320. It
 * wraps the image in a sprite that enters from the right edge and slides left.
 */
public class Well {   
   GameCanvas GC;
   
   private Image wellImage;   
   private Sprite wellSprite;
   
   public Well(GameCanvas GC){
      this.GC = GC;
   } 
   
   public void loadImage() { 
      try {     
         wellImage   = LoadingCanvas.scaleImage(Image.createImage("/res/item/well/well.png"), (int) (GC.ScreenW * 0.4583333333333333), (int) (GC.ScreenH * 0.3125));           
        }
      catch(Exception e){
         System.out.println("Exce background");
      }    
   }
   
  public void createSprite() {
     wellSprite = new Sprite(wellImage);
  }
  
  public Sprite getSprite(){    
     return wellSprite;
  }  
     
  public void setPosition() {
     // Starts just past the right edge, with its top at half the screen height.
     wellSprite.setPosition(GC.ScreenW, GC.ScreenH / 2);     
  }
  
  public void draw(Graphics g) {
     wellSprite.paint(g);
  }
   
   public void move() {
      // Moves ScreenW/48 pixels per call, the same step as the hurdles and trees.
      wellSprite.move(-GC.ScreenW / 48 , 0);
   }


}
