package elmeTor.resource;

import elmeTor.GameCanvas;
import elmeTor.LoadingCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Loads a tree image scaled to about 0.85 by 0.57 of the screen, or 205 by 182 on 240x320. It
 * wraps the image in a sprite that enters from the right edge and slides left.
 */
public class Tree { 
   GameCanvas GC;
   
   private Image treeImage;   
   private Sprite treeSprite;
   
   public Tree(GameCanvas GC){
      this.GC = GC;
   } 
   
   public void loadImage() { 
      try {     
         treeImage   = LoadingCanvas.scaleImage(Image.createImage("/res/item/decorator/tree.png"), (int) (GC.ScreenW * 0.8541666666666666), (int) (GC.ScreenH * 0.56875));           
        }
      catch(Exception e){
         System.out.println("Exce background");
      }    
   }
   
  public void createSprite() {
     treeSprite = new Sprite(treeImage);
  }
  
  public Sprite getSprite(){    
     return treeSprite;
  }  
     
  public void setPosition() {
     // Starts just past the right edge, with its top at half the screen height.
     treeSprite.setPosition(GC.ScreenW, GC.ScreenH / 2);     
  }
  
  public void draw(Graphics g) {
     treeSprite.paint(g);
  }
   
   public void move() {
      // Same step as the hurdles and background layer 2, so they move together.
      treeSprite.move(-GC.ScreenW / 48 , 0);
   }
}
