/*
 * Integer codes shared by the framework's UI code; ActivityEvents passes SOFT_INPUT_MODE to
 * Window.setSoftInputMode when it sets up each activity window.
 */
package fr.pcsoft.wdjava.framework.ihm.action;

public interface ActionCodes {
  int CODE_27 = 27;
  int CODE_35 = 35;
  int CODE_6 = 6;
  int CODE_29 = 29;
  int CODE_8 = 8;
  int CODE_21 = 21;
  int CODE_10 = 10;
  int CODE_1000 = 1000;
  int CODE_1 = 1;
  int CODE_7 = 7;
  int CODE_31 = 31;
  int CODE_3 = 3;
  int CODE_28 = 28;
  int CODE_2 = 2;
  int CODE_0 = 0;
  int SOFT_INPUT_MODE = 34;
  int CODE_17 = 17;
  int CODE_18 = 18;
  int CODE_33 = 33;
  int CODE_11 = 11;
  int CODE_19 = 19;
  int CODE_20 = 20;
  int CODE_36 = 36;
  int CODE_15 = 15;
  int CODE_16 = 16;
  int CODE_1001 = 1001;
  int CODE_9 = 9;

}
