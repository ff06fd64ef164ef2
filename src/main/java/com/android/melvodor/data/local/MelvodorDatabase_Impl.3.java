package com.android.melvodor.data.local;

import com.android.melvodor.data.local.dao.OfflineRequestsDao;
import com.android.melvodor.data.local.dao.OfflineRequestsDao_Impl;
import com.android.melvodor.data.local.dao.OrganizationDao;
import com.android.melvodor.data.local.dao.OrganizationDao_Impl;
import com.android.melvodor.data.local.dao.RoleDao;
import com.android.melvodor.data.local.dao.RoleDao_Impl;
import com.android.melvodor.data.local.dao.StoreDao;
import com.android.melvodor.data.local.dao.StoreDao_Impl;
import com.android.melvodor.data.local.dao.UserDao;
import com.android.melvodor.data.local.dao.UserDao_Impl;
import com.android.melvodor.data.local.dao.events.HolidayDayDao;
import com.android.melvodor.data.local.dao.events.HolidayDayDao_Impl;
import com.android.melvodor.data.local.dao.events.ScheduleDao;
import com.android.melvodor.data.local.dao.events.ScheduleDao_Impl;
import com.android.melvodor.data.local.dao.generic.GenericRequestsDao;
import com.android.melvodor.data.local.dao.generic.GenericRequestsDao_Impl;
import com.android.melvodor.data.local.dao.module.ModuleDao;
import com.android.melvodor.data.local.dao.module.ModuleDao_Impl;
import com.android.melvodor.data.local.dao.process.evaluation.EvaluationDao;
import com.android.melvodor.data.local.dao.process.evaluation.EvaluationDao_Impl;
import com.android.melvodor.data.local.dao.process.evaluation.EvaluationInfoDao;
import com.android.melvodor.data.local.dao.process.evaluation.EvaluationInfoDao_Impl;
import com.android.melvodor.data.local.dao.process.evaluation.MelvodorEvaluationGroupDao;
import com.android.melvodor.data.local.dao.process.evaluation.MelvodorEvaluationGroupDao_Impl;
import com.android.melvodor.data.local.dao.process.evaluation_request.EvaluationRequestDao;
import com.android.melvodor.data.local.dao.process.evaluation_request.EvaluationRequestDao_Impl;
import com.android.melvodor.data.local.dao.process.submission.EvaluationSubmissionDao;
import com.android.melvodor.data.local.dao.process.submission.EvaluationSubmissionDao_Impl;
import com.android.melvodor.data.local.dao.report.ReportDao;
import com.android.melvodor.data.local.dao.report.ReportDao_Impl;
import com.android.melvodor.data.local.dao.social.SocialDao;
import com.android.melvodor.data.local.dao.social.SocialDao_Impl;
import com.android.melvodor.data.local.dao.social.TalkDao;
import com.android.melvodor.data.local.dao.social.TalkDao_Impl;
import com.android.melvodor.data.local.dao.tracker.TrackerRequestsDao;
import com.android.melvodor.data.local.dao.tracker.TrackerRequestsDao_Impl;

// Each DAO accessor creates its DAO implementation lazily on first use,
// caching it in a volatile field, with double-checked locking on this object.
public final class MelvodorDatabase_Impl extends MelvodorDatabase {
  /**
   * Every cache field below is volatile so that the unlocked null check in its accessor never sees
   * a reference to a DAO whose construction another thread has not finished publishing. Each field
   * starts null and nothing here sets one back to null, so once filled it holds for the life of
   * this database object.
   */
  private volatile EvaluationInfoDao _evaluationInfoDao;

  private volatile EvaluationSubmissionDao _evaluationSubmissionDao;

  private volatile GenericRequestsDao _genericRequestsDao;

  private volatile HolidayDayDao _holidayDayDao;

  private volatile ModuleDao _moduleDao;

  private volatile OfflineRequestsDao _offlineRequestsDao;

  private volatile OrganizationDao _organizationDao;

  private volatile ReportDao _reportDao;

  private volatile RoleDao _roleDao;

  private volatile ScheduleDao _scheduleDao;

  private volatile SocialDao _socialDao;

  private volatile StoreDao _storeDao;

  private volatile TalkDao _talkDao;

  private volatile TrackerRequestsDao _trackerRequestsDao;

  private volatile UserDao _userDao;

  private volatile EvaluationDao _evaluationDao;

  private volatile MelvodorEvaluationGroupDao _melvodorEvaluationGroupDao;

  private volatile EvaluationRequestDao _evaluationRequestDao;

  @Override
  public EvaluationInfoDao evaluationInfoDao() {
    // This is the fast path. Once the field is non-null, the accessor returns it without taking
    // any lock.
    if (_evaluationInfoDao != null) {
      return _evaluationInfoDao;
    } else {
      // Every accessor locks the same monitor, this database object. First-time creation of
      // different DAOs is therefore serialized across threads, and it also contends with any other
      // code that synchronizes on this object.
      synchronized(this) {
        // Two threads can both see null at the first check. Re-checking under the lock stops each
        // of them from building its own instance, which would leave callers holding different DAO
        // objects.
        if(_evaluationInfoDao == null) {
          // The DAO is bound to this database object, so each database instance ends up with its
          // own set of DAOs.
          _evaluationInfoDao = new EvaluationInfoDao_Impl(this);
        }
        // Reading inside the lock returns either the instance just created or the one another
        // thread stored first, never null.
        return _evaluationInfoDao;
      }
    }
  }

  /**
   * Every remaining accessor repeats the same pattern. Adding a DAO needs its own volatile field
   * and both null checks. Dropping either the field's volatile or the inner check breaks the
   * guarantees above.
   */
  @Override
  public EvaluationSubmissionDao evaluationSubmissionDao() {
    if (_evaluationSubmissionDao != null) {
      return _evaluationSubmissionDao;
    } else {
      synchronized(this) {
        if(_evaluationSubmissionDao == null) {
          _evaluationSubmissionDao = new EvaluationSubmissionDao_Impl(this);
        }
        return _evaluationSubmissionDao;
      }
    }
  }

  @Override
  public GenericRequestsDao genericRequestsDao() {
    if (_genericRequestsDao != null) {
      return _genericRequestsDao;
    } else {
      synchronized(this) {
        if(_genericRequestsDao == null) {
          _genericRequestsDao = new GenericRequestsDao_Impl(this);
        }
        return _genericRequestsDao;
      }
    }
  }

  @Override
  public HolidayDayDao holidayDayDao() {
    if (_holidayDayDao != null) {
      return _holidayDayDao;
    } else {
      synchronized(this) {
        if(_holidayDayDao == null) {
          _holidayDayDao = new HolidayDayDao_Impl(this);
        }
        return _holidayDayDao;
      }
    }
  }

  @Override
  public ModuleDao moduleDao() {
    if (_moduleDao != null) {
      return _moduleDao;
    } else {
      synchronized(this) {
        if(_moduleDao == null) {
          _moduleDao = new ModuleDao_Impl(this);
        }
        return _moduleDao;
      }
    }
  }

  @Override
  public OfflineRequestsDao offlineRequestsDao() {
    if (_offlineRequestsDao != null) {
      return _offlineRequestsDao;
    } else {
      synchronized(this) {
        if(_offlineRequestsDao == null) {
          _offlineRequestsDao = new OfflineRequestsDao_Impl(this);
        }
        return _offlineRequestsDao;
      }
    }
  }

  @Override
  public OrganizationDao organizationDao() {
    if (_organizationDao != null) {
      return _organizationDao;
    } else {
      synchronized(this) {
        if(_organizationDao == null) {
          _organizationDao = new OrganizationDao_Impl(this);
        }
        return _organizationDao;
      }
    }
  }

  @Override
  public ReportDao reportDao() {
    if (_reportDao != null) {
      return _reportDao;
    } else {
      synchronized(this) {
        if(_reportDao == null) {
          _reportDao = new ReportDao_Impl(this);
        }
        return _reportDao;
      }
    }
  }

  @Override
  public RoleDao roleDao() {
    if (_roleDao != null) {
      return _roleDao;
    } else {
      synchronized(this) {
        if(_roleDao == null) {
          _roleDao = new RoleDao_Impl(this);
        }
        return _roleDao;
      }
    }
  }

  @Override
  public ScheduleDao scheduleDao() {
    if (_scheduleDao != null) {
      return _scheduleDao;
    } else {
      synchronized(this) {
        if(_scheduleDao == null) {
          _scheduleDao = new ScheduleDao_Impl(this);
        }
        return _scheduleDao;
      }
    }
  }

  @Override
  public SocialDao socialDao() {
    if (_socialDao != null) {
      return _socialDao;
    } else {
      synchronized(this) {
        if(_socialDao == null) {
          _socialDao = new SocialDao_Impl(this);
        }
        return _socialDao;
      }
    }
  }

  @Override
  public StoreDao storeDao() {
    if (_storeDao != null) {
      return _storeDao;
    } else {
      synchronized(this) {
        if(_storeDao == null) {
          _storeDao = new StoreDao_Impl(this);
        }
        return _storeDao;
      }
    }
  }

  @Override
  public TalkDao talkDao() {
    if (_talkDao != null) {
      return _talkDao;
    } else {
      synchronized(this) {
        if(_talkDao == null) {
          _talkDao = new TalkDao_Impl(this);
        }
        return _talkDao;
      }
    }
  }

  @Override
  public TrackerRequestsDao trackerRequestsDao() {
    if (_trackerRequestsDao != null) {
      return _trackerRequestsDao;
    } else {
      synchronized(this) {
        if(_trackerRequestsDao == null) {
          _trackerRequestsDao = new TrackerRequestsDao_Impl(this);
        }
        return _trackerRequestsDao;
      }
    }
  }

  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  /**
   * The accessor name carries a melvodor prefix while its cache field is _evaluationDao. Both refer
   * to the one cached instance.
   */
  @Override
  public EvaluationDao melvodorEvaluationDao() {
    if (_evaluationDao != null) {
      return _evaluationDao;
    } else {
      synchronized(this) {
        if(_evaluationDao == null) {
          _evaluationDao = new EvaluationDao_Impl(this);
        }
        return _evaluationDao;
      }
    }
  }

  /**
   * Here the field keeps the melvodor prefix that the two neighbouring evaluation accessors drop
   * from their fields.
   */
  @Override
  public MelvodorEvaluationGroupDao melvodorEvaluationGroupDao() {
    if (_melvodorEvaluationGroupDao != null) {
      return _melvodorEvaluationGroupDao;
    } else {
      synchronized(this) {
        if(_melvodorEvaluationGroupDao == null) {
          _melvodorEvaluationGroupDao = new MelvodorEvaluationGroupDao_Impl(this);
        }
        return _melvodorEvaluationGroupDao;
      }
    }
  }

  /**
   * The cache field is _evaluationRequestDao, without the accessor's melvodor prefix, and it holds
   * the single shared instance.
   */
  @Override
  public EvaluationRequestDao melvodorEvaluationRequestDao() {
    if (_evaluationRequestDao != null) {
      return _evaluationRequestDao;
    } else {
      synchronized(this) {
        if(_evaluationRequestDao == null) {
          _evaluationRequestDao = new EvaluationRequestDao_Impl(this);
        }
        return _evaluationRequestDao;
      }
    }
  }
}
