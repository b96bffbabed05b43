/*
 * Holds one partner pet's head icon and screen position, draws it at 0.6 scale only while it is
 * not fighting, and computes a bonus score when a block id equals the pet's type.
 */
package com.valberel.sqbbxmx.core;

import static com.valberel.sqbbxmx.core.GdxFrame.*;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class PetPartner{

	/**
	 * Bonus percentage indexed by petLv; six entries cover levels 0 to 5.
	 */
	public static int[] PASSIVEPROBABILITY = {20, 30, 40, 50, 60, 80};

	private int type;
	int x, y;
	TextureRegion img;
	boolean isFight;

	public PetPartner(int petType){
		img = getTextureRegion(TA_HEADICON, "tx" + petType);
		type = petType;
	}

	public void setInfo(boolean isFight){
		this.isFight = isFight;
	}

	public void setPosition(int x, int y){
		this.x = x;
		this.y = y;
	}

	public void draw(SpriteBatch batch){
		if (!isFight){
			drawTextureRegionCenter(batch, img, x, y, 0.6f);			
		}
	}
	
	/**
	 * Only a blockID of 0 to 4 equal to this pet's type earns PASSIVEPROBABILITY[petLv[type]]
	 * percent of score, truncated: level 2 and score 45 give 40*45/100 = 18. Any other blockID
	 * returns 0.
	 */
	public int addPetScore(int blockID, int score){
		int addScore = 0;
		switch (blockID){
		case 0:
			if (type == 0){
				addScore = PASSIVEPROBABILITY[petLv[type]] * score / 100;
			}
			break;
		case 1:
			if (type == 1){
				addScore = PASSIVEPROBABILITY[petLv[type]] * score / 100;
			}
			break;
		case 2:
			if (type == 2){
				addScore = PASSIVEPROBABILITY[petLv[type]] * score / 100;
			}
			break;
		case 3:
			if (type == 3){
				addScore = PASSIVEPROBABILITY[petLv[type]] * score / 100;
			}
			break;
		case 4:
			if (type == 4){
				addScore = PASSIVEPROBABILITY[petLv[type]] * score / 100;
			}
			break;
		}
		System.out.println("addScore=====================" + addScore);
		return addScore;
	}
}
