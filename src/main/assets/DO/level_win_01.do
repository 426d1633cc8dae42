# level won, big golden burst
texture /DO/tex/gold.png
loop 0
emit 0
burst 40
life 800
speed 3 10
angle 0 360
gravity 8
size 0.5 0.1
color FFFFFFFF 00FFC040
area 4 2
additive 1
follow 0
