// The game pages' shared script: a twenty-second round in which each tap on the target scores.
(function () {
    var score = 0, left = 20;
    var info = document.getElementById('info');
    var target = document.getElementById('target');
    function show() {
        info.textContent = left > 0 ? 'Score: ' + score + '   Time: ' + left : 'Game over. Score: ' + score;
    }
    target.onclick = function () {
        if (left > 0) {
            score++;
            show();
        }
    };
    var timer = setInterval(function () {
        left--;
        show();
        if (left === 0) {
            clearInterval(timer);
        }
    }, 1000);
    show();
})();
