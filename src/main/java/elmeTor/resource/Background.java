/*
 * Draws a background from a base image and two scrolling layers, each loaded from resources by
 * number and stretched to the screen. Each layer keeps two copies that tile side by side, so it
 * scrolls without a gap. Call loadDayBGImage and setCoordinates before draw, then call
 * repeatLayer1/repeatLayer2 each tick to advance the layers.
 */
package elmeTor.resource;

import elmeTor.GameCanvas;
import elmeTor.LoadingCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Background {
   GameCanvas GC;
   
   /**
    * The Rpt copy of each layer is loaded as a separate image so it can be drawn one screen width
    * to the right of the first copy.
    */
   private Image BG1base, BG1layer1, BG1layer2, BG1layer1Rpt, BG1layer2Rpt;
             
   private int BGLayer2_X, BGLayer_2TempX;
   private int BGLayer2_Y, BGLayer_2TempY2;
   
   private int BGLayer1_X, BGLayer_1TempX;
   private int BGLayer1_Y, BGLayer_1TempY2;
   
   public int Layer_2move;
   public int Layer_1move;
   
   public Background(GameCanvas GC){
      this.GC = GC; 
   }    
   
   public void setCoordinates(){
      BGLayer2_X = 0;
      BGLayer2_Y = 0;    
      BGLayer_2TempX = BGLayer2_X + GC.getWidth();
      BGLayer_2TempY2= 0;
      
      // Per-tick steps: on a 240-pixel-wide screen layer 2 moves 240/48 = 5 pixels and layer 1
      // moves 240/120 = 2, so layer 2 scrolls faster.
      Layer_2move = GC.ScreenW / 48;
      Layer_1move = GC.ScreenW / 120;
   }
   
   
   public void loadDayBGImage(int imgNo) { 
      try { 
         BG1base   = LoadingCanvas.scaleImage(Image.createImage("/res/items/backgrounds/BG1base_" + imgNo + ".png"), GC.ScreenW, GC.ScreenH);
         BG1layer1 = LoadingCanvas.scaleImage(Image.createImage("/res/items/backgrounds/BG1layer1_" + imgNo + ".png"), GC.ScreenW, GC.ScreenH);
         BG1layer1Rpt = LoadingCanvas.scaleImage(Image.createImage("/res/items/backgrounds/BG1layer1_" + imgNo + ".png"), GC.ScreenW, GC.ScreenH);
         BG1layer2 = LoadingCanvas.scaleImage(Image.createImage("/res/items/backgrounds/BG1layer2_" + imgNo + ".png"), GC.ScreenW, GC.ScreenH);
         BG1layer2Rpt = LoadingCanvas.scaleImage(Image.createImage("/res/items/backgrounds/BG1layer2_" + imgNo + ".png"), GC.ScreenW, GC.ScreenH);            
      } catch (Exception e) {
         System.out.println("Exce background " + e);
      }      
   }
      
   public void deleteBackground() {
      if (BG1base != null)
         BG1base = null;
      if (BG1layer1 != null)
         BG1layer1= null;
      if (BG1layer2 != null)
         BG1layer2 = null;      
      if (BG1layer1Rpt != null)
         BG1layer1Rpt = null;
      if (BG1layer2Rpt != null)
         BG1layer2Rpt = null;
      
   }
   
   public void draw(Graphics g){ 
      // Anchor 0 is taken as top-left in MIDP; the drawing order puts layer 2 over layer 1, and
      // both over the base.
      g.drawImage(BG1base,0, 0,0);   
      g.drawImage(BG1layer1, BGLayer1_X, BGLayer1_Y, 0);    
      g.drawImage(BG1layer1Rpt, BGLayer_1TempX, BGLayer_1TempY2, 0);                            
      g.drawImage(BG1layer2, BGLayer2_X, BGLayer2_Y, 0);    
      g.drawImage(BG1layer2Rpt, BGLayer_2TempX, BGLayer_2TempY2, 0);  
   }
   
   public void repeatLayer2() {
      BGLayer2_X = BGLayer2_X - Layer_2move;
      BGLayer_2TempX = BGLayer_2TempX - Layer_2move;
      
      // Whichever copy has slid past the left edge is placed one width right of the other. With
      // width 240 and step 5, X=-240 and TempX=0 become X=-245 and TempX=-5 on the next call. X is
      // then reset to 235, so the two copies swap roles.
      if(BGLayer_2TempX < 0)
         BGLayer2_X = BGLayer_2TempX + GC.getWidth();
      
      if(BGLayer2_X < 0)
         BGLayer_2TempX = BGLayer2_X + GC.getWidth(); 
      
   }
   
   public void repeatLayer1() {
      BGLayer1_X = BGLayer1_X - Layer_1move;
      BGLayer_1TempX = BGLayer_1TempX - Layer_1move;
      
      if(BGLayer_1TempX < 0)
         BGLayer1_X = BGLayer_1TempX + GC.getWidth();
      
      if(BGLayer1_X < 0)
         BGLayer_1TempX = BGLayer1_X + GC.getWidth(); 
      
   }
   
}
