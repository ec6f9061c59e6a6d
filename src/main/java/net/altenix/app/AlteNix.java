/*
 * Holds one article record as plain mutable fields with getters and setters, and checks no value.
 * The InString getters turn the numeric fields into decimal text. ListAdapter puts that text on
 * views and tags and later parses it back with Integer.valueOf, so category and fav travel between
 * the record and the row as strings.
 */
package net.altenix.app;

public class AlteNix {	
	
	/**
	 * ListAdapter parses the id's text with Integer.valueOf when the favourite is toggled, so a
	 * toggle works only for ids within int range; a larger id throws NumberFormatException.
	 */
	private long id;
	private String title;
	private String content;
	private String contentlink;
	private String imagelink;
	private int fulldate;
	private String date;
	private int minute;
	private int hour;
	private int day;
	private int month;
	private int year;
	/**
	 * ListAdapter treats 0 and 1 as the only favourite states, and its toggle writes the flipped
	 * value back here as well as to the database.
	 */
	private int fav;
	private String temp;
	/**
	 * Text holding a number: ListAdapter parses it to pick a source icon for 1 to 9, and text that
	 * is not a number throws when the row is drawn.
	 */
	private String category;
	
	public long getid() {
		return id;
	}

	public String getIdInString() {		
		return Long.toString(id);
	}
	
	public String getTitle() {
		return title;
	}
	
	public String getContent() {
		return content;
	}
	
	public String getContentLink() {
		return contentlink;
	}
	
	public String getImageLink() {
		return imagelink;
	}
	
	public int getfulldate() {
		return fulldate;
	}
	
	public String getDate() {
		return date;
	}
	
	public int getMinute() {
		return minute;
	}
	
	public String getMinuteInString() {		
		return Integer.toString(minute);
	}
	
	public int getHour() {
		return hour;
	}
	
	public String getHourInString() {		
		return Integer.toString(hour);
	}
	
	public int getDay() {
		return day;
	}
	
	public String getDayInString() {		
		return Integer.toString(day);
	}
	
	public int getMonth() {
		return month;
	}
	
	public String getMonthInString() {		
		return Integer.toString(month);
	}
	
	public int getYear() {
		return year;
	}
	
	public String getYearInString() {		
		return Integer.toString(year);
	}
	
	public long getFav() {
		return fav;
	}
	
	public String getFavInString() {
		return Integer.toString(fav);
	}
	
	public String getTemp() {
		return temp;
	}
	
	public String getCategory() {
		return category;
	}
	
	
	
	public void setId(long id) {
		this.id = id;
	}
	
	public void setTitle(String  title) {
		this.title = title;
	}
	
	public void setContent(String content) {
		this.content = content;		
	}
	
	public void setContentLink(String contentlink) {
		this.contentlink = contentlink;
	}
	
	public void setImageLink(String imagelink) {
		this.imagelink = imagelink;
	}
	
	public void setFulldate(int fulldate) {
		this.fulldate = fulldate;
	}
	
	public void setDate(String date) {
		this.date = date;
	}
	
	public void setMinute(int minute) {
		this.minute = minute;
	}
	
	public void setHour(int hour) {
		this.hour = hour;
	}
	
	public void setDay(int day) {
		this.day = day;
	}
	
	public void setMonth(int month) {
		this.month = month;
	}
	
	public void setYear(int year) {
		this.year = year;
	}
	
	public void setFav(int fav) {
		this.fav = fav;
	}
	
	public void setTemp(String temp) {
		this.temp = temp;
	}
	
	public void setCategory(String category) {
		this.category = category;
	}
	
}
