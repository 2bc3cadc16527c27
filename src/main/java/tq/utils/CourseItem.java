/*
 * Holds one course's settings and its lessons in insertion order, and finds the lesson that
 * follows a given one.
 */
package tq.utils;

import java.util.ArrayList;

public class CourseItem {

  public ArrayList alLessons = new ArrayList(10);
  public String sCourseType;
  public boolean bShowPartsList = true;
  public String sMapFileName;
  public String sOptionTitle;
  public String sOptionClassName;
  public String sOptionMethodName;
  public String[] slAudience;
  public String sHelpFileName;
  public boolean bRevision;
  public String sKeyLayoutDefault;
  public String sKeyLayoutType;

  public void addLesson(LessonItem liNewItem) {
    alLessons.add(liNewItem);
  }

  /**
   * Matches the current lesson by identity, not equals. It returns null when the current lesson is
   * absent or last, when the next entry is null, or in demo mode when the next lesson's first part
   * lacks demo support. The next lesson must have at least one part, or get(0) throws.
   */
  public LessonItem nextLesson(LessonItem liCurrentLesson, boolean bDemoMode) {
    LessonItem liItem;
    int iIndex = 0;
    while (iIndex < alLessons.size()) {
      liItem = (LessonItem)alLessons.get(iIndex);
      if (liCurrentLesson == liItem) {
        iIndex++;
        if (iIndex < alLessons.size()) {
          liItem = (LessonItem)alLessons.get(iIndex);
          if (liItem != null) {
            LessonPartItem lpiTemp = (LessonPartItem)liItem.alLessonParts.get(0);
            if (bDemoMode == false || lpiTemp.bSupportsDemoMode) {
              return (LessonItem)alLessons.get(iIndex);
            } else {
              return null;
            }
          } else {
            return null;
          }
        } else {
          return null;
        }
      }
      iIndex++;
    }
    return null;
  }
}
