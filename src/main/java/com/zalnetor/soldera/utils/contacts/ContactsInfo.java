/*
 * Holds one contact row: display name, phone number, photo reference, the letters used for
 * grouping and sorting, a relationship state from the State_ constants and a numeric id, all as
 * public mutable fields.
 */
package com.zalnetor.soldera.utils.contacts;

import java.io.Serializable;

public class ContactsInfo implements Serializable{
	public static final int State_No_Data=-1;
	public static final int State_Add = 0;
	public static final int State_Invite=1;
	public static final int State_verify=2;
	public static final int State_Friend=4;

	public String name;
	public String phoneNumber;
	public String contactPhoto;
	public String sortLetters;
	public int state;
	public int uin;
	

	
	public ContactsInfo(String name,String phoneNumber,String contactPhoto,String sortLetters,int state,int uin){
		this.name=name;
		this.phoneNumber=phoneNumber;
		this.contactPhoto=contactPhoto;
		this.sortLetters=sortLetters;
		this.state=state;
		this.uin=uin;
	}
}
