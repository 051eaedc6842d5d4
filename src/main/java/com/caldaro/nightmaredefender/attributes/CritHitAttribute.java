/*
 * Experience-priced attribute capped at 100 and unlocked from level 5, whose effect equals its
 * current value and rises by one per point. Setting the value stores the effect, and the cost,
 * next effect and display text are derived from it. A value of 10 costs 4500 experience and shows
 * Now: 10%  Next: 11%.
 */
package com.caldaro.nightmaredefender.attributes;

import com.caldaro.nightmaredefender.R;
import com.caldaro.nightmaredefender.z.util.AttributeTexts;

 public class CritHitAttribute extends Attribute
 {
  
  public CritHitAttribute(int currentValue)
  {
   setCurrency(CURRENCY_EXP);
   setCurrentValue(currentValue);
   setName("Crit. Hit");
   setMaxValue(100);
   setId(ID_CRITHIT);
   setLevelRestriction(5);
   addLineOfDescription(AttributeTexts.getString(R.string.critHit_description_line1));
   addLineOfDescription(AttributeTexts.getString(R.string.critHit_description_line2));
  }
 
  @Override
  public int getCost()
  {
   // Base price of 3000 plus 150 per point already held: 3000 at value 0 and 4500 at value 10. The
   // cost field set by setCost is not read here.
   int cost = 3000 + 150 * this.currentValue;
  
   return cost;
  }
 
  @Override
  public String getName()
  {
   return name;
  }
 
  @Override
  public void setName(String name)
  {
   this.name = name;
 
   }
 
  @Override
  public void setCost(int cost)
  {
  
   this.cost = cost;
  
  }
 
  @Override
  public int getCurrency()
  {
   return currency;
  }
 
  @Override
  public void setCurrency(int currency)
  {
  
   this.currency = currency;
  
  }
 
  @Override
  public int getId()
  {
   return id;
  }
 
  @Override
  public void setId(int id)
  {
  
   this.id = id;
  
  }
 
  @Override
  public int getCurrentValue()
  {
   return currentValue;
  }
 
  @Override
  public void setCurrentValue(int currentValue)
  {
  
   this.currentValue = currentValue;
   // The effect is the value itself, one to one.
   this.setCurrentEffect(currentValue);
  
  }
 
  @Override
  public int getCurrentEffect()
  {
   return currentEffect;
  }
 
  @Override
  public void setCurrentEffect(int currentEffect)
  {
  
   this.currentEffect = currentEffect;
  
  }
 
  @Override
  public int getNextEffect()
  {
   // One more than the current effect, computed instead of read from the nextEffect field.
   return this.getCurrentEffect() + 1;
  }
 
  @Override
  public void setNextEffect(int nextEffect)
  {
  
   this.nextEffect = nextEffect;
  
  }
 
  @Override
  public String getCurrentEffectAsString()
  {
   return "" + this.getCurrentEffect();
  }
 
  @Override
  public void setCurrentEffectAsString(String currentEffectAsString)
  {
  
   this.currentEffectAsString = currentEffectAsString;
  
  }
 
  @Override
  public String getNextEffectAsString()
  {
   // Returns the stored field, which stays null until setNextEffectAsString is called.
   return nextEffectAsString;
  }
 
  @Override
  public void setNextEffectAsString(String nextEffectAsString)
  {
  
   this.nextEffectAsString = nextEffectAsString;
  
  }
 
  @Override
  public void addLineOfDescription(String description)
  {
  
   linesOfDescription.add(description);
  
  }
 
  @Override
  public String getCurrentAndNextEffectAsString()
  {
   return "Now: " + this.getCurrentEffect() + "%  Next: " + this.getNextEffect() + "%";
  }
 
 }
