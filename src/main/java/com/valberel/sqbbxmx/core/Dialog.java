package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Dialog {
	boolean top;
	String roleName;
	String dialog;
	int roleType;
	int i;
	int line;
	int type;
public Dialog(boolean top , int roleType, String roleName, String dialog) {
	this.top = top;
	this.roleType = roleType;
	this.roleName = roleName;
	this.dialog = dialog;
}
public void render(SpriteBatch batch ) {
	if(top){
		if(roleType!=5){
			GdxFrame.drawTextureRegionCenter(batch, GdxFrame.getTextureRegion(GdxFrame.TA_FILM, "jq"+roleType),120-10, 226+14, 1, true);
			GdxFrame.drawPngStringTL(batch, roleName+":", 1.2f,  -1, 50+210, 70, 1);
						
			GdxFrame.drawDialog(batch, dialog, 1.2f,  -1, 50+210, 120, 1,
					 11, 50);}
		else{
			if(roleName.equals("我")){
				GdxFrame.drawPngStringTL(batch, roleName+":", 1.2f,  0xFDCA00FF, 50, 70, 1);
				
				GdxFrame.drawDialog(batch, dialog, 1.2f,  0xFDCA00FF, 50, 120, 1,
						 16, 50);
			}
			else {GdxFrame.drawPngStringTL(batch, roleName+":", 1.2f,  -1, 50, 70, 1);
			
			GdxFrame.drawDialog(batch, dialog, 1.2f,  -1, 50, 120, 1,
					 16, 50);
			}
		}
	}
	else{
		if(roleType!=5){
			GdxFrame.drawTextureRegionCenter(batch, GdxFrame.getTextureRegion(GdxFrame.TA_FILM, "jq"+roleType),710-100, 1066-26, 1, false);
			GdxFrame.drawPngStringTL(batch, roleName+":", 1.2f,  -1, 50, 1040, 1);
						
			GdxFrame.drawDialog(batch, dialog, 1.2f,  -1, 50, 1090, 1,
					 11, 50);}
		else{
			if(roleName.equals("我")){
				GdxFrame.drawPngStringTL(batch, roleName+":", 1.2f,  0xFDCA00FF, 50, 1040, 1);
				
				GdxFrame.drawDialog(batch, dialog, 1.2f,  0xFDCA00FF, 50, 1090, 1,
						 16, 50);
			}
			else {GdxFrame.drawPngStringTL(batch, roleName+":", 1.2f,  -1, 50, 1040, 1);
			
			GdxFrame.drawDialog(batch, dialog, 1.2f,  -1, 50, 1090, 1,
					 16, 50);
			}
		}
	}
}
}
