/*
 * OCNativeApi: the page-side bridge that WebActivity and BenefitExchangeActivity inject after a
 * page loads. Each call is forwarded, as one JSON string, to the @JavascriptInterface object the
 * activity registers as window.androidJsInterface. A call that expects an answer gets a numeric
 * callbackId; the activity answers with OCNativeApi.callback(callbackId, {data: ...}).
 */
(function (window) {
  if (window.OCNativeApi && window.OCNativeApi.__installed) {
    return;
  }
  var nextId = 1;
  var pending = {};

  function native() {
    return window.androidJsInterface;
  }

  function invoke(method, params, callback) {
    var bridge = native();
    var payload = {};
    var key;
    params = params || {};
    for (key in params) {
      if (Object.prototype.hasOwnProperty.call(params, key) && typeof params[key] !== 'function') {
        payload[key] = params[key];
      }
    }
    var done = callback || params.success || params.complete;
    var promise = null;
    var id = nextId++;
    payload.callbackId = String(id);
    if (typeof Promise !== 'undefined') {
      promise = new Promise(function (resolve) {
        pending[id] = function (result) {
          if (typeof done === 'function') {
            done(result);
          }
          resolve(result);
        };
      });
    } else {
      pending[id] = done;
    }
    if (!bridge || typeof bridge[method] !== 'function') {
      delete pending[id];
      return promise;
    }
    bridge[method](JSON.stringify(payload));
    return promise;
  }

  var api = {
    __installed: true,
    invoke: invoke,
    /** Called by the app with the id a call was given and the answer object. */
    callback: function (callbackId, result) {
      var fn = pending[callbackId];
      delete pending[callbackId];
      if (typeof fn === 'function') {
        fn(result);
      }
    },
    /** Synchronous: the stored login token ('' when signed out). */
    getToken: function () {
      var bridge = native();
      return bridge && typeof bridge.getToken === 'function' ? bridge.getToken() : '';
    }
  };

  var methods = ['toast', 'navigateTo', 'navigateBack', 'authorization', 'trackEvent', 'trackPageEnter',
    'trackPageLeave', 'getSystemInfo', 'getSettings', 'buyGoods', 'shareInviteCode', 'showUserSurvey'];
  methods.forEach(function (name) {
    api[name] = function (params, callback) {
      return invoke(name, params, callback);
    };
  });

  window.OCNativeApi = api;
  if (typeof document !== 'undefined' && document.dispatchEvent && typeof Event === 'function') {
    document.dispatchEvent(new Event('OCNativeApiReady'));
  }
})(window);
